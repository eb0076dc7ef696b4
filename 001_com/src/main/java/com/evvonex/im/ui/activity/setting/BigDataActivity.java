/*
 * Runs a tap-through sequence of animated statistics slides about the user's activity. setViews
 * starts two server requests (install days and total message count) and two background threads
 * that load the group list and the contact list. Those threads rank the three groups and three
 * contacts with the most messages. Every result lands in a field, and a slide reads those fields
 * only when it is tapped in. A slide therefore shows whatever has arrived by then: zero, or the
 * "none" text. Each tap advances the step index n, initOnClickCase rebuilds the one shared layout
 * for that step, and step 4 closes the activity.
 */
package com.evvonex.im.ui.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.databinding.ActivityBigDataBinding;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.Utils;
import com.evvonex.imsdk.model.Contact;
import com.evvonex.imsdk.model.Member;
import com.evvonex.imsdk.model.TinyGroup;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class BigDataActivity extends BaseBindingActivity implements View.OnClickListener {
    private ActivityBigDataBinding binding;
    private ImageView iv_onclick;
    private LinearLayout data_info, data_info1, data_info2;
    private TextView data_title, data_data, data_data1, data_data2, data_group, data_name;
    private SimpleDraweeView data_icon, data_icon1, data_icon2;
    private RelativeLayout ll_layout;
    /**
     * Slide-in animations built once by AnimationDemo and reused on every step; they differ only
     * in duration and direction, so pairing them staggers when each view arrives.
     */
    private AnimationSet animationSet1, animationSet3, animationSet5, animationSet2, animationSet4;
    private boolean flag = true;
    private GifImageView check_gif;
    private ImageView cancel;
    private TextView check_mind_info, check_remind;
    private List<TinyGroup> groups = new ArrayList<>();
    private long messageCount = 0;
    /**
     * The three groups with the most messages, first to third, kept in step with groupMaxCount,
     * groupSendCount and groupThirdCount by the ranking in initCareQun.
     */
    private TinyGroup group = null;
    private TinyGroup group2 = null;
    private TinyGroup group3 = null;
    /**
     * The three contacts with the most messages, first to third, kept in step with
     * contactMaxCount, contactSendCount and contactThirdCount by initCarePerson.
     */
    private Contact buddy = null;
    private Contact buddy2 = null;
    private Contact buddy3 = null;
    private int useTimeOfApp = 0;
    /**
     * Scratch value written by every per-target count callback, for both contacts and groups,
     * before it is compared against the ranked counts.
     */
    private long count = 0;
    private long contactMaxCount = 0;
    private long contactSendCount = 0;
    private long contactThirdCount = 0;
    private long groupMaxCount = 0;
    private long groupSendCount = 0;
    private long groupThirdCount = 0;
    private List<Member> list = new ArrayList<>();
    /**
     * Current slide index, -1 before the first tap; each tap increments it before initOnClickCase
     * switches on it, so the first tap shows slide 0.
     */
    private int n = -1;
    /**
     * Sizes of the contact and group lists, shown on slide 0; they stay 0 when a list comes back
     * null or empty.
     */
    private long howFriend = 0;
    private long howGroup = 0;

    /**
     * Launches the screen with no extras; all data is fetched after creation.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, BigDataActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setToolBar() {
        // The inherited toolbar is hidden, so the screen is closed through the cancel view handled
        // in onClick.
        toolbar.setVisibility(View.GONE);
    }

    @Override
    protected void loadContentLayout() {
        // Inflates the layout into the base class's contentLayout and attaches it at once
        // (attachToRoot true), which is why findViews can look the children up with findViewById
        // afterwards.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_big_data, contentLayout, true);
    }

    @Override
    protected void findViews() {
        iv_onclick = (ImageView) findViewById(R.id.iv_onclick);
        data_info = (LinearLayout) findViewById(R.id.data_info);
        data_info1 = (LinearLayout) findViewById(R.id.data_info1);
        data_info2 = (LinearLayout) findViewById(R.id.data_info2);
        data_title = (TextView) findViewById(R.id.data_title);
        data_data = (TextView) findViewById(R.id.data_data);
        data_data1 = (TextView) findViewById(R.id.data_data1);
        data_data2 = (TextView) findViewById(R.id.data_data2);
        data_name = (TextView) findViewById(R.id.data_name);
        data_group = (TextView) findViewById(R.id.data_group);
        data_icon = (SimpleDraweeView) findViewById(R.id.data_icon);
        data_icon1 = (SimpleDraweeView) findViewById(R.id.data_icon1);
        data_icon2 = (SimpleDraweeView) findViewById(R.id.data_icon2);
        ll_layout = (RelativeLayout) findViewById(R.id.data);
        check_gif = (GifImageView) findViewById(R.id.check_gif);
        cancel = (ImageView) findViewById(R.id.cancel);
        check_mind_info = (TextView) findViewById(R.id.check_mind_info);
        check_remind = (TextView) findViewById(R.id.check_remind);
        // Uses the format that takes the app name as an argument only when the app_name string is
        // non-empty; otherwise it uses the plain variant.
        check_remind.setText(TextUtils.isEmpty(getString(R.string.app_name)) ? getString(R.string.check_onclick_next) : getString(R.string.check_onclick_next2, getString(R.string.app_name)));
        data_title.setVisibility(View.GONE);
        data_name.setVisibility(View.GONE);
        data_icon.setVisibility(View.GONE);
        // Intro text before any tap, shown at 23sp with the other slide fields hidden; the first
        // tap resizes it.
        data_data.setText(TextUtils.isEmpty(getString(R.string.app_name)) ? getString(R.string.check_doudou_big_data) : getString(R.string.check_doudou_big_data2, getString(R.string.app_name)));
        data_data.setTextSize(23);
        check_gif.setVisibility(View.VISIBLE);
        data_info1.setVisibility(View.GONE);
        data_info2.setVisibility(View.GONE);
        GifDrawable gbDrawable = null;
        try {
            // Loads the animated "next" button from a mipmap resource; setLoopCount(1000) makes it
            // repeat rather than play once.
            gbDrawable = new GifDrawable(getResources(), R.mipmap.next_btn);
        } catch (IOException e) {
            e.printStackTrace();
        }
        gbDrawable.setLoopCount(1000);
        check_gif.setImageDrawable(gbDrawable);

    }

    @Override
    protected void setViews() {

        // Start time is captured before the request so both callbacks can log start, end and
        // elapsed milliseconds.
        final long time_getInstallDays_start = System.currentTimeMillis();
        RequestHelper.getInstallDays(new RequestCallBack<Integer, Void, Void>() {
            @Override
            public void handleSuccess(Integer integer, Void aVoid, Void aVoid2) {
                // Log format is ClassName_call_outcome:start,end,elapsed, with the error code
                // appended on failure.
                TrackLog.save(BigDataActivity.class.getSimpleName() + "_RequestHelper.getInstallDays()_handleSuccess:" + time_getInstallDays_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getInstallDays_start));
                // Days since install, read later by slide 0; it stays 0 if the request fails or
                // has not returned when the slide is shown.
                useTimeOfApp = integer;
            }

            @Override
            public void handleFailure(int code, String message) {
                TrackLog.save(BigDataActivity.class.getSimpleName() + "_RequestHelper.getInstallDays()_handleFailure:" + time_getInstallDays_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getInstallDays_start)  + "," + code);
                super.handleFailure(code, message);
            }
        });
        final long time_getAllMsgCount_start = System.currentTimeMillis();
        RequestHelper.getAllMsgCount(0, new RequestCallBack<Integer, Void, Void>() {
            @Override
            public void handleSuccess(Integer integer, Void aVoid, Void aVoid2) {
                TrackLog.save(BigDataActivity.class.getSimpleName() + "_RequestHelper.getAllMsgCount()_handleSuccess:" + time_getAllMsgCount_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getAllMsgCount_start));
                // Total message count (the 0 argument is passed through unchanged); slide 1 reads
                // it and picks an icon from it.
                messageCount = integer;
            }

            @Override
            public void handleFailure(int code, String message) {
                TrackLog.save(BigDataActivity.class.getSimpleName() + "_RequestHelper.getAllMsgCount()_handleFailure:" + time_getAllMsgCount_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getAllMsgCount_start) + "," + code);
                super.handleFailure(code, message);
            }
        });

        // initCareQun assigns the groups field that getInfo iterates, so both run in this one
        // thread in that order; the contact ranking uses its own thread because it shares no input
        // with them.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initCareQun();
                getInfo();
            }
        }).start();
        new Thread(new Runnable() {
            @Override
            public void run() {
                initCarePerson();
            }
        }).start();
        // Builds the animation sets now, because every slide starts them on tap.
        AnimationDemo();

    }


    @Override
    protected void setListener() {
        // Both the GIF and the plain next button advance the slides; the GIF is hidden on the
        // first tap, so later taps come through iv_onclick.
        iv_onclick.setOnClickListener(this);
        check_gif.setOnClickListener(this);
        cancel.setOnClickListener(this);

    }

    private void initOneCPersons() {
        // Sends the member list as a Serializable extra; the cast holds because the field is an
        // ArrayList.
        Intent intent = new Intent(this, OneDuContactsActivity.class);
        intent.putExtra("list", (Serializable) list);
        startActivity(intent);
        // Left-push transition, matching the forward direction of the slides.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Builds five translate-only sets. With fillAfter, each view stays at its end position instead
     * of jumping back when the animation ends.
     */
    private void AnimationDemo() {
        animationSet1 = new AnimationSet(true);
        // X moves from one view-width to the right (1f, relative to self) to its resting place
        // (0f); Y does not change. The view slides in from the right over 600 ms; this set is used
        // for slide titles.
        TranslateAnimation tAnimation1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0f);


        tAnimation1.setDuration(600);

        animationSet1.addAnimation(tAnimation1);
        animationSet1.setFillAfter(true);

        animationSet3 = new AnimationSet(true);
        // Same right-to-left slide over 800 ms, used for the main value text and for first-place
        // icons.
        TranslateAnimation tAnimation3 = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0f);


        tAnimation3.setDuration(800);

        animationSet3.addAnimation(tAnimation3);

        animationSet3.setFillAfter(true);

        animationSet5 = new AnimationSet(true);
        // Same slide over 1000 ms, the slowest, so views given this set finish last.
        TranslateAnimation tAnimation5 = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0f);


        animationSet5.addAnimation(tAnimation5);

        tAnimation5.setDuration(1000);

        animationSet5.setFillAfter(true);

        animationSet2 = new AnimationSet(true);
        // Same slide over only 200 ms, used for the next button so it settles before the content.
        TranslateAnimation tAnimation2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0f);

        animationSet2.addAnimation(tAnimation2);

        tAnimation2.setDuration(200);

        animationSet2.setFillAfter(true);

        animationSet4 = new AnimationSet(true);
        // Starts one view-width to the left (-1f) and moves to 0 over 400 ms, the only set that
        // enters from the left.
        TranslateAnimation tAnimation4 = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                -1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0f);

        animationSet4.addAnimation(tAnimation4);
        tAnimation4.setDuration(400);
        animationSet4.setFillAfter(true);


    }

    /**
     * Ranks contacts by message count as callbacks arrive: a new count is compared against first,
     * then second, then third place. Inserting it shifts the lower entries down one place and the
     * old third falls off.
     */
    private void initCarePerson() {
        final List<Contact> list = RequestHelper.getContactList();
        // A null or empty list leaves howFriend at 0 and all three buddies null, so slide 3 shows
        // the "none" text and the default icon in every row.
        if (list != null && list.size() > 0) {
            howFriend = list.size();
            for (final Contact bu : list) {
                if (bu != null)
                    RequestHelper.getMsgCountByTargetID(bu.getID(), new RequestCallBack<Integer, Void, Void>() {
                        @Override
                        public void handleSuccess(Integer integer, Void aVoid, Void aVoid2) {
                            // Example with counts 5 (A), 9 (B), 7 (C) arriving in that order: A
                            // takes first. B takes first and pushes A to second. C beats A but not
                            // B, so it takes second and A drops to third. Result: B 9, C 7, A 5.
                            count = integer;
                            // Comparisons use >=, so on a tie the later arrival takes the higher
                            // place, and a count of 0 still fills an empty slot because empty
                            // slots hold 0.
                            if (count >= contactMaxCount) {
                                buddy3 = buddy2;
                                contactThirdCount = contactSendCount;
                                buddy2 = buddy;
                                contactSendCount = contactMaxCount;
                                buddy = bu;
                                contactMaxCount = count;
                            } else if (count >= contactSendCount) {
                                buddy3 = buddy2;
                                contactThirdCount = contactSendCount;
                                buddy2 = bu;
                                contactSendCount = count;
                            } else if (count >= contactThirdCount) {
                                buddy3 = bu;
                                contactThirdCount = count;
                            }
                        }
                    });
            }

        }
    }


    /**
     * Same top-three ranking as initCarePerson, applied to groups. It also stores the fetched list
     * in the groups field for getInfo.
     */
    private void initCareQun() {
        groups = RequestHelper.getGroupList();
        if (groups != null && groups.size() > 0) {
            // Group total for slide 0; it stays 0 when the list is null or empty.
            howGroup = groups.size();
            for (final TinyGroup grp : groups) {
                RequestHelper.getMsgCountByTargetID(grp.getID(), new RequestCallBack<Integer, Void, Void>() {
                    @Override
                    public void handleSuccess(Integer integer, Void aVoid, Void aVoid2) {
                        count = integer;
                        // The ranking uses the same count field as the contact callbacks, and the
                        // same >= tie rule applies: later equal counts outrank earlier ones.
                        if (count >= groupMaxCount) {
                            group3 = group2;
                            groupThirdCount = groupSendCount;
                            group2 = group;
                            groupSendCount = groupMaxCount;
                            group = grp;
                            groupMaxCount = count;
                        } else if (count >= groupSendCount) {
                            group3 = group2;
                            groupThirdCount = groupSendCount;
                            group2 = grp;
                            groupSendCount = count;
                        } else if (count >= groupThirdCount) {
                            group3 = grp;
                            groupThirdCount = count;
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                // Closes immediately from any slide, with the right-side back transition.
                finish();
                overridePendingTransition(R.anim.back_right_in, R.anim.back_right_out);
                break;
            case R.id.iv_onclick:
                check_gif.setVisibility(View.GONE);
                iv_onclick.setVisibility(View.VISIBLE);
                n++;
                // Clears the slide texts before each rebuild up to slide 3, so a value from the
                // previous slide does not flash before the new one is set.
                if (n < 4) {
                    data_data.setText("");
                    data_name.setText("");
                    data_group.setText("");
                }
                // Later slides use 16sp for the main value, smaller than the 23sp intro size.
                data_data.setTextSize(16);
                initOnClickCase();
                break;
            case R.id.check_gif:
                // Reached only on the first tap, since the GIF is then hidden; it keeps the 23sp
                // size for slide 0.
                n++;
                check_gif.setVisibility(View.GONE);
                iv_onclick.setVisibility(View.VISIBLE);
                data_data.setTextSize(23);
                data_name.setTextSize(23);
                initOnClickCase();
                break;
        }
    }

    /**
     * Shows slide n by setting which views are visible, filling them from the fields collected in
     * setViews, swapping the next button image and starting the animations. Values of n above 4
     * match no case and change nothing.
     */
    private void initOnClickCase() {
        switch (n) {
            // Slide 0: days since install plus friend and group totals, using data_name and
            // data_group as extra lines.
            case 0:
                data_info1.setVisibility(View.GONE);
                data_info2.setVisibility(View.GONE);
                data_title.setVisibility(View.VISIBLE);
                data_name.setVisibility(View.VISIBLE);
                data_icon.setVisibility(View.GONE);
                data_data.setVisibility(View.VISIBLE);
                data_group.setVisibility(View.VISIBLE);
                check_mind_info.setVisibility(View.GONE);
                data_title.setText(getString(R.string.check_used));
                // Days are joined to a localized unit string; for example, 12 becomes "12" plus
                // the date_day text.
                data_data.setText(String.valueOf(useTimeOfApp) + getString(R.string.date_day));
                data_name.setText(howFriend + getString(R.string.how_friend));
                data_group.setText(howGroup + getString(R.string.how_qun));
                iv_onclick.setImageResource(R.mipmap.next_btn1);
                iv_onclick.startAnimation(animationSet2);
                data_title.startAnimation(animationSet1);
                data_data.startAnimation(animationSet3);
                data_name.startAnimation(animationSet3);
                data_group.startAnimation(animationSet3);

                break;
            // Slide 1: total messages with an icon chosen by order of magnitude.
            case 1:
                data_info1.setVisibility(View.GONE);
                data_info2.setVisibility(View.GONE);
                data_title.setVisibility(View.VISIBLE);
                data_name.setVisibility(View.GONE);
                data_group.setVisibility(View.GONE);
                data_icon.setVisibility(View.VISIBLE);
                data_data.setVisibility(View.VISIBLE);
                check_mind_info.setVisibility(View.GONE);
                data_title.setText(getString(R.string.check_getmessage_all));
                data_data.setText(messageCount + getString(R.string.check_tiao));
                // Each bucket covers one power of ten: under 100, under 1000, under 10000, under
                // 100000, and 100000 or more. For example, 2500 messages picks dou_08.
                if (messageCount < 100) {
                    data_icon.setImageResource(R.mipmap.dou_06);
                } else if (messageCount >= 100 && messageCount < 1000) {
                    data_icon.setImageResource(R.mipmap.dou_07);
                } else if (messageCount >= 1000 && messageCount < 10000) {
                    data_icon.setImageResource(R.mipmap.dou_08);
                } else if (messageCount >= 10000 && messageCount < 100000) {
                    data_icon.setImageResource(R.mipmap.dou_09);
                } else if (messageCount >= 100000) {
                    data_icon.setImageResource(R.mipmap.dou_10);
                }
                iv_onclick.setImageResource(R.mipmap.next_btn2);
                iv_onclick.startAnimation(animationSet2);
                data_title.startAnimation(animationSet1);
                data_data.startAnimation(animationSet3);
                data_icon.startAnimation(animationSet5);
                break;
            // Slide 2: the top three groups, one per row (data, data1, data2), with a caption; a
            // row with no group shows the "none" text.
            case 2:
                data_info1.setVisibility(View.VISIBLE);
                data_info2.setVisibility(View.VISIBLE);
                data_title.setVisibility(View.VISIBLE);
                data_name.setVisibility(View.GONE);
                data_group.setVisibility(View.GONE);
                data_icon.setVisibility(View.VISIBLE);
                data_icon1.setVisibility(View.VISIBLE);
                data_icon2.setVisibility(View.VISIBLE);
                data_data.setVisibility(View.VISIBLE);
                data_data1.setVisibility(View.VISIBLE);
                data_data2.setVisibility(View.VISIBLE);
                check_mind_info.setVisibility(View.VISIBLE);
                data_title.setText(getString(R.string.check_care_qun));
                check_mind_info.setText(getString(R.string.check_v_qun));

                if (group != null) {
                    group.getAvatar();
                    data_data.setText(group.getName());
                    // The view id is passed as the last argument alongside the target view, for
                    // each of the three rows.
                    ImageUtil.loadRemoteUrl(data_icon, group.getAvatar(), R.id.data_icon);
                } else {
                    data_data.setText(getString(R.string.check_no));
                }

                if (group2 != null) {
                    data_data1.setText(group2.getName());
                    group2.getAvatar();
                    ImageUtil.loadRemoteUrl(data_icon1, group2.getAvatar(), R.id.data_icon1);

                } else {
                    data_data1.setText(getString(R.string.check_no));
                }

                if (group3 != null) {
                    data_data2.setText(group3.getName());
                    group3.getAvatar();
                    ImageUtil.loadRemoteUrl(data_icon2, group3.getAvatar(), R.id.data_icon2);
                } else {
                    data_data2.setText(getString(R.string.check_no));
                }
                // Each slide swaps in its own next-button image so the button's look follows the
                // step.
                iv_onclick.setImageResource(R.mipmap.next_btn6);
                iv_onclick.startAnimation(animationSet2);
                data_title.startAnimation(animationSet1);
                data_icon.startAnimation(animationSet3);
                data_data.startAnimation(animationSet5);
                break;
            // Slide 3: the top three contacts, laid out like slide 2, with a default icon in place
            // of an avatar when a row is empty.
            case 3:
                data_info1.setVisibility(View.VISIBLE);
                data_info2.setVisibility(View.VISIBLE);
                data_title.setVisibility(View.VISIBLE);
                data_name.setVisibility(View.GONE);
                data_group.setVisibility(View.GONE);
                data_icon.setVisibility(View.VISIBLE);
                data_icon1.setVisibility(View.VISIBLE);
                data_icon2.setVisibility(View.VISIBLE);
                data_data.setVisibility(View.VISIBLE);
                data_data1.setVisibility(View.VISIBLE);
                data_data2.setVisibility(View.VISIBLE);
                check_mind_info.setVisibility(View.VISIBLE);
                data_title.setText(getString(R.string.check_care_person));
                check_mind_info.setText(getString(R.string.check_v_friend));
                if (buddy != null) {
                    // The raw name is set first, so it stays when the JSON cannot be parsed or has
                    // no key for the current language.
                    data_data.setText(buddy.getName());
                    // App contacts carry a JSON name with localized variants
                    if (buddy.getIsApp() == 1) {
                        try {
                            JSONObject name_js = new JSONObject(buddy.getName());
                            // The name key is used when the device language is Chinese, and
                            // name_en otherwise.
                            if (name_js.has("name") && Utils.isZhLanguage(this)) {
                                data_data.setText(name_js.getString("name"));
                            } else if (name_js.has("name_en") && !Utils.isZhLanguage(this)) {
                                data_data.setText(name_js.getString("name_en"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    ImageUtil.loadRemoteUrl(data_icon, buddy.getAvatar(), R.id.data_icon);
                } else {
                    data_data.setText(getString(R.string.check_no));
                    // Resets the icon explicitly so an avatar from the group slide does not carry
                    // over into an empty contact row.
                    data_icon.setImageResource(R.mipmap.moren_icon);
                }

                if (buddy2 != null) {
                    data_data1.setText(buddy2.getName());
                    if (buddy2.getIsApp() == 1) {
                        try {
                            JSONObject name_js = new JSONObject(buddy2.getName());
                            if (name_js.has("name") && Utils.isZhLanguage(this)) {
                                data_data1.setText(name_js.getString("name"));
                            } else if (name_js.has("name_en") && !Utils.isZhLanguage(this)) {
                                data_data1.setText(name_js.getString("name_en"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    ImageUtil.loadRemoteUrl(data_icon1, buddy2.getAvatar(), R.id.data_icon1);
                } else {
                    data_data1.setText(getString(R.string.check_no));
                    data_icon1.setImageResource(R.mipmap.moren_icon);
                }

                if (buddy3 != null) {
                    data_data2.setText(buddy3.getName());
                    if (buddy3.getIsApp() == 1) {
                        try {
                            JSONObject name_js = new JSONObject(buddy3.getName());
                            if (name_js.has("name") && Utils.isZhLanguage(this)) {
                                data_data2.setText(name_js.getString("name"));
                            } else if (name_js.has("name_en") && !Utils.isZhLanguage(this)) {
                                data_data2.setText(name_js.getString("name_en"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    ImageUtil.loadRemoteUrl(data_icon2, buddy3.getAvatar(), R.id.data_icon2);
                } else {
                    data_data2.setText(getString(R.string.check_no));
                    data_icon2.setImageResource(R.mipmap.moren_icon);
                }
                iv_onclick.setImageResource(R.mipmap.next_btn7);
                iv_onclick.startAnimation(animationSet2);
                data_title.startAnimation(animationSet1);
                data_icon.startAnimation(animationSet3);
                data_data.startAnimation(animationSet5);
                break;
            // Slide 4: the last step, which closes the screen with the back transition.
            case 4:
                data_info1.setVisibility(View.VISIBLE);
                data_info2.setVisibility(View.VISIBLE);
                data_title.setVisibility(View.VISIBLE);
                data_name.setVisibility(View.GONE);
                data_group.setVisibility(View.GONE);
                data_icon.setVisibility(View.VISIBLE);
                data_icon1.setVisibility(View.VISIBLE);
                data_icon2.setVisibility(View.VISIBLE);
                data_data.setVisibility(View.VISIBLE);
                data_data1.setVisibility(View.VISIBLE);
                data_data2.setVisibility(View.VISIBLE);
                iv_onclick.setImageResource(R.mipmap.next_btn7);
                list.clear();
                if (list.size() == 0) {
                    finish();
                    overridePendingTransition(R.anim.back_right_in, R.anim.back_right_out);
                } else {
                    initOneCPersons();
                    finish();
                }
                break;
        }

    }

    /**
     * Walks the groups loaded by initCareQun and requests each group's members, stopping before
     * the next request once list holds ten entries. It returns at once when groups is null.
     */
    private void getInfo() {
        if (groups == null) {
            return;
        }
        for (final TinyGroup grp : groups) {
            if (list.size() >= 10) {
                break;
            }
            RequestHelper.getMemberList(grp.getID(), new RequestCallBack<List<Member>, Void, Void>() {
                @Override
                public void handleSuccess(List<Member> members, Void aVoid, Void aVoid2) {
                }
            });
        }
    }

}
