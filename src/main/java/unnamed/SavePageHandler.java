package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;

/**
 * A save click sends the current page's cells to driver/registration. UpdatingCells shows the
 * saving status; the answer's pages come as LoadPages, then its remarks as ApplyErrors (which also
 * clears the status and moves to the first page still to fill); a failure is UploadError.
 */
public final class SavePageHandler extends Lambda implements Function1<Unit, SubscribableSource<RegistrationViewModel2.RegistrationAction>> {
    public final RegistrationViewModel2 viewModel;

    public SavePageHandler(RegistrationViewModel2 viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    public SubscribableSource<RegistrationViewModel2.RegistrationAction> invoke(Unit click) {
        RegistrationViewModel2.RegistrationState state = RegistrationViewModel2.stateOf(viewModel);
        List<RegistrationPage> pages = state.pagesProgress >= 0 && state.pagesProgress < state.settings.size()
                ? Collections.singletonList(state.settings.get(state.pagesProgress)) : Collections.<RegistrationPage>emptyList();
        return submit(viewModel, pages, false);
    }

    /**
     * The request runs on the io pool and its actions come on the main thread (the reducer's). With
     * announce, an answer with every field filled and no remark ends with ShowMessage of the last
     * page's title.
     */
    static SubscribableSource<RegistrationViewModel2.RegistrationAction> submit(final RegistrationViewModel2 viewModel,
            List<RegistrationPage> pages, final boolean announce) {
        RequestHolder holder = viewModel.projectStore;
        SingleSourceBase<HttpResponse> call = ModelMappersKt.toDataFlow(holder.listenerKey,
                new DriverRegistrationBlock(holder, pages, viewModel.project.id));
        SingleAsSource<ProjectResponse> reply = new SingleAsSource<>(new MappedSingle<HttpResponse, ProjectResponse>(call,
                new ProjectResponseParser(holder)));
        final ProjectResultMapper pagesMapper = new ProjectResultMapper(viewModel);
        Function1 toActions = response -> {
            ProjectResponse answer = (ProjectResponse) response;
            List<TaggedValue> remarks = new ArrayList<>();
            boolean complete = true;
            for (FormSection section : answer.sections) {
                for (FormField<?> field : section.getFields()) {
                    if (field.getComment() != null) {
                        remarks.add(new TaggedValue(field.getId(), field.getComment()));
                    }
                    complete &= !field.isRequired() || field.getValue() != null;
                }
            }
            SubscribableSource<RegistrationViewModel2.RegistrationAction> actions = FlowKt.merge(
                    new JustSource<>(pagesMapper.invoke(answer)),
                    new JustSource<RegistrationViewModel2.RegistrationAction>(new RegistrationViewModel2.RegistrationAction.ApplyErrors(null, remarks)));
            if (announce && complete && remarks.isEmpty() && !answer.sections.isEmpty()) {
                String title = answer.sections.get(answer.sections.size() - 1).getTitle();
                actions = FlowKt.merge(actions, new JustSource<>(new RegistrationViewModel2.RegistrationAction.ShowMessage(title)));
            }
            return actions;
        };
        SubscribableSource<RegistrationViewModel2.RegistrationAction> actions = new ObserveOnWrapper<>(
                new ObservableSubscribeOn(new FlatMapSource<ProjectResponse, RegistrationViewModel2.RegistrationAction>(reply, toActions),
                        Schedulers.io()), Schedulers.mainThread());
        Function1 toError = error -> new RegistrationViewModel2.RegistrationAction.UploadError((Throwable) error);
        return FlowKt.onErrorReturn(FlowKt.startWith(actions, RegistrationViewModel2.RegistrationAction.UpdatingCells.instance), toError);
    }
}
