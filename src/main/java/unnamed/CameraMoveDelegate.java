package unnamed;

/** Hands the map's camera-move-started calls to a MapWrapper listener. */
public final class CameraMoveDelegate extends CameraMoveStartedStub {
    public final MapWrapper.OnCameraMoveStartedListener listener;

    public CameraMoveDelegate(MapWrapper.OnCameraMoveStartedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        listener.onCameraMoveStarted(reason);
    }
}
