package video.ui;

/**
 * 保存通话状态回调
 */
public interface StopCallback {
	public void saveStopState(StopMessage message);
}
