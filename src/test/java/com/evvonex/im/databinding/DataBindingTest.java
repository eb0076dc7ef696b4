/*
 * Inflates generated binding classes and checks their view fields and variables. A bound layout
 * shows its aux's random code after pending bindings run, and again when the aux changes. An
 * included layout gets its own nested binding, and hiding the chat title leaves the root visible.
 */
package com.evvonex.im.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.evvonex.im.R;
import com.evvonex.im.databinding.activity.AddFriendAux;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Bound layouts: inflated through DataBindingUtil, their views mapped, their variables shown. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void inflatedLayoutShowsItsVariable() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Inflating with attachToRoot true adds the layout to parent, so the parent's first child
        // is the binding's root.
        ActivityAddFaceHost2Binding binding = DataBindingUtil.inflate(inflater, R.layout.activity_add_face_host2, parent, true);
        assertSame(parent.getChildAt(0), binding.getRoot());
        assertEquals(R.id.id_gv_face_creategroups, binding.idGvFaceCreategroups.getId());

        AddFriendAux aux = new AddFriendAux();
        aux.setRandomCode("1234");
        binding.setAux(aux);
        // Setting a variable only marks the binding dirty; the text changes once
        // executePendingBindings runs.
        assertTrue(binding.hasPendingBindings());
        binding.executePendingBindings();
        assertEquals("1234", binding.idTvAddgroupRoomcode.getText().toString());
        assertFalse(binding.hasPendingBindings());

        // the observed aux changes: the binding rebinds on its own on the main thread
        aux.setRandomCode("5678");
        // The rebind is posted to the main looper, so the text is checked only after the looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5678", binding.idTvAddgroupRoomcode.getText().toString());
    }

    @Test
    public void includedLayoutIsBoundIntoItsSlot() {
        ActivityBlackListBinding binding = ActivityBlackListBinding.inflate(inflater);
        // In this layout the root view is the title bar itself, so llTitle and getRoot are the
        // same object.
        assertSame(binding.getRoot(), binding.llTitle);
        // The included empty layout has its own binding, whose root is llEmpty.
        assertSame(binding.resultEmpty.getRoot(), binding.resultEmpty.llEmpty);
        assertEquals(R.id.tv_empty_tips, binding.resultEmpty.tvEmptyTips.getId());
        assertEquals(R.id.rc_list, binding.rcList.getId());
    }

    @Test
    public void hidingTheChatTitleLeavesTheChatShown() {
        ActivityChatBinding binding = ActivityChatBinding.inflate(inflater);
        binding.llTitle.setVisibility(View.GONE);
        assertEquals(View.VISIBLE, binding.getRoot().getVisibility());
    }
}
