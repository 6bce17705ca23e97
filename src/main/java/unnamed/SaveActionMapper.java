package unnamed;

/** The action sheet's "delete photo": the avatar is taken away (AvatarChanged without a path). */
public final class SaveActionMapper extends Lambda implements Function1<Object, ProfileEditModel.Action.AvatarChanged> {
    public static final SaveActionMapper INSTANCE = new SaveActionMapper();

    public SaveActionMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object click) {
        return new ProfileEditModel.Action.AvatarChanged(null);
    }
}
