/*
 * Gives a clickable LinearLayout one of four card backgrounds, chosen by an integer type that is
 * read from XML in the constructor or passed to setType later. The tint overloads recolor whatever
 * background is current, so they only affect the look if called after the type is set. Calling
 * setType again replaces a tinted background with a fresh, untinted resource. Two helpers build a
 * state-ordered color list and a drawable selector from four per-state values.
 */
package com.evvonex.im.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evvonex.im.R;

public class CardLinearLayout2 extends LinearLayout {
	private Context mContext;

	/**
	 * Type codes matched by both the constructor and setType: 100, 200 and 300 pick the top,
	 * center and bottom card backgrounds.
	 */
	public static final int TYPE_TOP = 100;
	public static final int TYPE_CENTER = 200;
	public static final int TYPE_BOTTOM = 300;

	/**
	 * Any value other than the three type codes, this 0 included, falls to the single-card
	 * background.
	 */
	private static final int DEFAULT_TYPE = 0;

	public CardLinearLayout2(Context context) {
		this(context, null);
	}

	public CardLinearLayout2(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CardLinearLayout2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;

		// Touches then set the pressed state, which a state-based background can react to.
		setClickable(true);

		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CardLinearLayout2);
		// Reads the first attribute of the CardLinearLayout2 styleable. When the XML leaves it
		// out, DEFAULT_TYPE yields the single background.
		int type = typedArray.getInt(0, DEFAULT_TYPE);

		switch (type) {
		case TYPE_TOP:
			setBackgroundResource(R.drawable.card_layout_selector_top);
			break;
		case TYPE_CENTER:
			setBackgroundResource(R.drawable.card_layout_selector_center);
			break;
		case TYPE_BOTTOM:
			setBackgroundResource(R.drawable.card_layout_selector_bottom);
			break;
		default:
			setBackgroundResource(R.drawable.card_layout_selector_single);
		}

		// Hands the TypedArray back to the framework, so it must come after the last read.
		typedArray.recycle();

	}

	public void setType(int type) {
		switch (type) {
		case TYPE_TOP:
			setBackgroundResource(R.drawable.card_layout_selector_top);
			break;
		case TYPE_CENTER:
			setBackgroundResource(R.drawable.card_layout_selector_center);
			break;
		case TYPE_BOTTOM:
			setBackgroundResource(R.drawable.card_layout_selector_bottom);
			break;
		default:
			setBackgroundResource(R.drawable.card_layout_selector_single);
		}
		// Requests a redraw after the background resource changes.
		invalidate();
	}

	public void setDefaultType() {
		// 0 matches no type code, so the default branch picks the single background.
		setType(0);
	}

	/**
	 * Wraps the drawable through DrawableCompat so the tint list also applies on older platforms,
	 * and returns the wrapper, which must replace the original as the background.
	 */
	private static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
		final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
		DrawableCompat.setTintList(wrappedDrawable, colors);
		return wrappedDrawable;
	}

	public void tint(int color) {
		// mutate gives this view its own drawable state, so the tint does not spread to other
		// views loaded from the same resource.
		final Drawable org_background = getBackground().mutate();
		setBackgroundDrawable(tintDrawable(org_background, ColorStateList.valueOf(color)));
	}

	public void tint(String color) {
		// Color.parseColor throws IllegalArgumentException for an unrecognized string, before the
		// background is touched.
		final int org_color = Color.parseColor(color);
		final Drawable org_background = getBackground().mutate();
		setBackgroundDrawable(tintDrawable(org_background, ColorStateList.valueOf(org_color)));
	}

	public void tint(ColorStateList stateList) {
		final Drawable org_background = getBackground().mutate();
		setBackgroundDrawable(tintDrawable(org_background, stateList));
	}

	/**
	 * ColorStateList returns the color of the first entry whose states all match, so order
	 * decides. Pressed and enabled gives pressed; enabled and unfocused gives normal; disabled but
	 * focused gives focused; disabled in a focused window gives unable; the empty set matches
	 * everything else and gives normal.
	 */
	public ColorStateList createColorStateList(int normal, int pressed, int focused, int unable) {
		int[] colors = new int[] { pressed, focused, normal, focused, unable, normal };
		int[][] states = new int[6][];
		states[0] = new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled };
		states[1] = new int[] { android.R.attr.state_enabled, android.R.attr.state_focused };
		states[2] = new int[] { android.R.attr.state_enabled };
		states[3] = new int[] { android.R.attr.state_focused };
		states[4] = new int[] { android.R.attr.state_window_focused };
		states[5] = new int[] {};
		ColorStateList colorList = new ColorStateList(states, colors);
		return colorList;
	}

	/**
	 * Passing -1 for an id leaves that state without a drawable. The states are added in the same
	 * first-match order as createColorStateList.
	 */
	private static StateListDrawable newSelector(Context context, int idNormal, int idPressed, int idFocused,
			int idUnable) {
		StateListDrawable bg = new StateListDrawable();
		Drawable normal = idNormal == -1 ? null : context.getResources().getDrawable(idNormal);
		Drawable pressed = idPressed == -1 ? null : context.getResources().getDrawable(idPressed);
		Drawable focused = idFocused == -1 ? null : context.getResources().getDrawable(idFocused);
		Drawable unable = idUnable == -1 ? null : context.getResources().getDrawable(idUnable);
		bg.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled }, pressed);
		bg.addState(new int[] { android.R.attr.state_enabled, android.R.attr.state_focused }, focused);
		bg.addState(new int[] { android.R.attr.state_enabled }, normal);
		bg.addState(new int[] { android.R.attr.state_focused }, focused);
		bg.addState(new int[] { android.R.attr.state_window_focused }, unable);
		bg.addState(new int[] {}, normal);
		return bg;
	}
}
