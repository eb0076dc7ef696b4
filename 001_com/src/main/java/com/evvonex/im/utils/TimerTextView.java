/*
 * Shows a per-second countdown tied to one chat message. Each call to run() lowers msecond,
 * displays it, and reposts itself after 1000 ms while run is true. When the count drops below
 * zero, the view stops, hides itself and passes chatMessage and context to ChatAdapter.finishTime,
 * so both setters belong before beginRun.
 */
package com.evvonex.im.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evvonex.im.database.ChatMessage;
import com.evvonex.im.ui.adapter.ChatAdapter;

import java.io.Serializable;

/**
 * 倒计时
 */
public class TimerTextView extends TextView implements Runnable
, Serializable
{
	Context context;

	ChatMessage chatMessage;

	public void setContext( Context context )
	{
		this.context = context;
	}

	public ChatMessage getChatMessage()
	{
		return chatMessage;
	}

	public void setChatMessage( ChatMessage chatMessage )
	{
		this.chatMessage = chatMessage;
	}

	public long getMsgID()
	{
		return msgID;
	}

	public void setMsgID( long msgID )
	{
		this.msgID = msgID;
	}

	long msgID;
	public long getMsecond()
	{
		return msecond;
	}
	
	public void setMsecond( long second )
	{
		msecond = second;
	}

	long msecond;
	private static final long serialVersionUID = 1L;
	// 是否正在倒计时
	private boolean run = false; 

	public TimerTextView( Context context )
	{
		super(context);
	}

	private void ComputeTime()
	{
		// The decrement comes before display, so starting at 3 shows 2, 1, 0; the fourth tick
		// reaches -1 and ends the countdown.
		msecond--;
		if(msecond < 0)
		{
			stopRun();
			this.setVisibility(View.GONE);
			ChatAdapter.finishTime(chatMessage, context);
			return;
		}
		return;
	}
	
	public boolean isRun()
	{
		return run;
	}
	public void beginRun()
	{
		run = true;
		run();
	}
	
	public void stopRun()
	{
		run = false;
	}

	@Override
	public void run()
	{
		if(run)
		{
			ComputeTime();
			String strTime = "" +  msecond;
			this.setText(strTime);
			postDelayed(this, 1000);
		}else
		{
			// Reached on the tick after stopRun, clearing the last pending callback.
			removeCallbacks(this);
		}
	}
}
