/*
 * A press-and-hold recording button that turns touches into recording events. DOWN starts a
 * recording from the normal or canceled state. During MOVE, drags of more than 80 px left, right
 * or up from the press point are reported to a GuestMoveListenter, but only when a direction is
 * entered or left. On UP, a left or up drag cancels; a right drag locks the recording into long
 * mode, or finishes it if it is already locked; any other release finishes with the elapsed time.
 * RecordState lasts across gestures, so a locked recording survives lifting the finger, and
 * cancleTouche forces the canceled state from outside.
 */
package com.evvonex.im.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.evvonex.im.utils.log.VrvLog;

public class RecorderButton extends Button {
    private static final int STATE_NORMAL = 1;// 默认的状态
    private static final int STATE_RECORDERING = 2;// 正在录音
    /**
     * The state values are only compared for equality, so their order carries no meaning.
     */
    private static final int STATE_LONG_RECORDING = 4;// 正在录音

    private static final int STATE_RECORD_CALCEL = 3;// 取消发送
    /**
     * STATE_NORMAL exists only at the start. After a finish or a cancel the state is
     * STATE_RECORD_CALCEL, which the next DOWN treats the same as normal.
     */
    private int RecordState = STATE_NORMAL;                // 录音的状态
    /**
     * This distance is in raw pixels, compared directly with event coordinates.
     */
    private static final int DISTANCE_CANCEL = 80;        // 取消录音的距离

    private RecorderListenter mListenter;
    private float x1 = 0, y1 = 0;
    private long mTime =0;
    private GuestMoveListenter guestMoveListenter;
    private boolean moveleft,moveright,movetop;

    public RecorderButton(Context context) {
        super(context, null);
    }

    public RecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecorderListenter(RecorderListenter listenter) {
        this.mListenter = listenter;
    }

    public void setGuestMoveListenter(
            GuestMoveListenter guestMoveListenter) {
        this.guestMoveListenter = guestMoveListenter;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                x1 = event.getX();
                y1 = event.getY();
                // mTime is reset on every DOWN, so the time reported on UP counts from the latest
                // press.
                mTime = System.currentTimeMillis();
                // While in long recording, a press does not call startRecord again.
                if (RecordState == STATE_NORMAL
                        || RecordState == STATE_RECORD_CALCEL) {
                    RecordState = STATE_RECORDERING;
                    if (mListenter != null) {
                        mListenter.startRecord();
                    }
                }
                moveleft = false;
                moveright = false;
                movetop = false;
                if(guestMoveListenter!=null){
                    guestMoveListenter.touch(RecordState == STATE_LONG_RECORDING);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                        // Horizontal moves are tracked only while vertical drift is under 60 px
                        // (80 - 20). For example, a drag with dy = 70 skips this block, and the
                        // left and right flags keep their earlier values.
                        if (Math.abs(y - y1) < DISTANCE_CANCEL - 20) {
                            if (x - x1 > DISTANCE_CANCEL) {
                                // The moveright and moveleft flags make each listener call fire
                                // only when the 80 px line is crossed, not on every move event.
                                if (!moveright) {
                                    moveright = true;
                                    if (guestMoveListenter != null) {
                                        guestMoveListenter.moveRight(true, RecordState == STATE_LONG_RECORDING);
                                    }
                                }
                            } else {
                                if (moveright) {
                                    moveright = false;
                                    if (guestMoveListenter != null) {
                                        guestMoveListenter.moveRight(false, RecordState == STATE_LONG_RECORDING);
                                    }
                                }
                            }
                            if (x - x1 < -DISTANCE_CANCEL) {
                                if (!moveleft) {
                                    moveleft = true;
                                    if (guestMoveListenter != null) {
                                        guestMoveListenter.moveLeft(true);
                                    }
                                }
                            } else {
                                if (moveleft) {
                                    moveleft = false;
                                    if (guestMoveListenter != null) {
                                        guestMoveListenter.moveLeft(false);
                                    }
                                }
                            }
                        }
                        // Vertical moves are tracked only while horizontal drift is under 60 px. y
                        // grows downward, so y1 - y > 80 means the finger moved up by more than 80
                        // px.
                        if (Math.abs(x - x1) < DISTANCE_CANCEL - 20) {
                            if (y1 - y > DISTANCE_CANCEL) {
                                if (!movetop) {
                                    movetop = true;
                                    if (guestMoveListenter != null) {
                                        guestMoveListenter.moveTop(true);
                                    }
                                }
                            } else {
                                if (movetop) {
                                    movetop = false;
                                    if (guestMoveListenter != null) {
                                        guestMoveListenter.moveTop(false);
                                    }
                                }
                            }
                        }
                break;
            case MotionEvent.ACTION_UP:
                if (RecordState == STATE_RECORDERING || RecordState == STATE_LONG_RECORDING) {
                    // Cancel is checked first and has no drift limit. For example, dx = -90 with
                    // dy = -70 cancels even though moveLeft was never reported for that drag.
                    if (x - x1 < -DISTANCE_CANCEL
                            || y1 - y > DISTANCE_CANCEL) {
                        RecordState = STATE_RECORD_CALCEL;
                        if (mListenter != null) {
                            mListenter.recordCancle();
                        }
                    }else if (Math.abs(y - y1) < DISTANCE_CANCEL - 20 && x - x1 > DISTANCE_CANCEL) {
                        if (RecordState == STATE_LONG_RECORDING) {
                            RecordState = STATE_RECORD_CALCEL;
                            // onFinish receives the milliseconds since the latest DOWN, widened to
                            // float.
                            long recordtime = System.currentTimeMillis() - mTime;
                            if (mListenter != null) {
                                mListenter.onFinish(recordtime);
                            }
                        } else {
                            RecordState = STATE_LONG_RECORDING;
                            if (mListenter != null) {
                                mListenter.recordChange(true);
                            }
                        }
                    } else {
                        VrvLog.e("eee", "eeeeee 录制结束");
                        RecordState = STATE_RECORD_CALCEL;
                        long recordtime = System.currentTimeMillis() - mTime;
                        if (mListenter != null) {
                            mListenter.onFinish(recordtime);
                        }
                    }
                }
                // uptouch is sent on every UP, even when nothing was recording.
                if(guestMoveListenter!=null) {
                    guestMoveListenter.uptouch(RecordState == STATE_LONG_RECORDING);
                }
                break;

        }
        // Passing the event to Button keeps its pressed-state and click handling, and Button's
        // return value is returned.
        return super.onTouchEvent(event);

    }

    /**
     * This changes the state without calling any listener; the next DOWN starts a new recording.
     */
    public void cancleTouche() {
        RecordState = STATE_RECORD_CALCEL;

    }

    public interface RecorderListenter {
        public void startRecord();
        public void onFinish(float second);
        public void recordCancle();
        public void recordChange(boolean flag);

    }

    public interface GuestMoveListenter {
        public void moveRight(boolean isMove,boolean isLock);
        public void moveLeft(boolean isMove);
        public void moveTop(boolean isMove);
        public void touch(boolean lock);
        public void uptouch(boolean lock);


    }
}
