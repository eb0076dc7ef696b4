/*
 * Exercises a plug-in install in a single process, with the test's own package playing the partner
 * app. Robolectric's bind routing is set up for two actions. The PluginService action is answered
 * by PluginService's binder and the CService action by the partner's CService binder, each wrapped
 * in RemoteBinder. The partner's install button leads to PluginCsAcitivy. Confirming there stores
 * the install through PluginInstallDao and shows the partner's tip screen, after which the
 * register button yields the token.
 */
package com.evvonex.im.ui.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.evvonex.im.RemoteBinder;
import com.evvonex.im.database.dao.PluginInstallDao;
import com.util.Constant;
import com.zensafen.CService;
import com.zensafen.InstallRegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

/**
 * Plug-ins: a partner app asks to be installed as a plug-in through PluginService; once
 * the user confirms, the plug-in is listed and gets its token back through its own CService.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginServiceTest {

    @Test
    public void aConfirmedPluginIsListedAndGetsItsToken() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The partner package is the app's own, so the stored record and the returned token can
        // both be compared with it.
        String partner = app.getPackageName();
        Intent host = new Intent("com.evvonex.im.ui.plugin.PluginService").setPackage(partner);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(host, new ComponentName(app, PluginService.class),
                new RemoteBinder(Robolectric.buildService(PluginService.class, host).create().get().onBind(host)));
        Intent plugin = new Intent("com.zensafen.CService").setComponent(new ComponentName(partner, "com.zensafen.CService"));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(plugin, plugin.getComponent(),
                new RemoteBinder(Robolectric.buildService(CService.class, plugin).create().get().onBind(plugin)));

        ActivityController<InstallRegisterActivity> partnerScreen = Robolectric.buildActivity(InstallRegisterActivity.class).setup();
        // The main looper is idled after the partner screen is set up, which lets its service
        // connections arrive before the install click.
        shadowOf(Looper.getMainLooper()).idle();
        partnerScreen.get().findViewById(com.zensafen.R.id.btn_install).performClick();
        Intent confirm = shadowOf(app).getNextStartedActivity();
        assertEquals("com.ui.plugin.PluginCsAcitivy", confirm.getAction());

        PluginCsAcitivy confirmScreen = Robolectric.buildActivity(PluginCsAcitivy.class, confirm).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        confirmScreen.findViewById(com.evvonex.im.R.id.btn_ok_cs).performClick();

        assertTrue(confirmScreen.isFinishing());
        assertEquals(1, PluginInstallDao.queryAll().size());
        assertEquals(partner, PluginInstallDao.queryAll().get(0).getPackageName());
        assertEquals("com.zensafen.InsRegTipActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        partnerScreen.get().findViewById(com.zensafen.R.id.btn_register).performClick();
        // The token text shown after registering is expected to equal the partner package name.
        assertEquals(partner, ((TextView) partnerScreen.get().findViewById(com.zensafen.R.id.token)).getText().toString());
        partnerScreen.destroy();
    }

    @Test
    public void aPositionTooLargeForAnIntDoesNotCrashTheRegisterButton() throws Exception {
        // A token file for this package is written first, so the register button proceeds to read
        // the position and function fields.
        File token = new File(Constant.SD_PATH_IMAGE + "token/" + RuntimeEnvironment.getApplication().getPackageName());
        token.getParentFile().mkdirs();
        Files.write(token.toPath(), "t".getBytes());
        ActivityController<InstallRegisterActivity> screen = Robolectric.buildActivity(InstallRegisterActivity.class).setup();
        ((TextView) screen.get().findViewById(com.zensafen.R.id.pos)).setText("99999999999");
        ((TextView) screen.get().findViewById(com.zensafen.R.id.fun)).setText("1");
        // The position 99999999999 exceeds the largest int, 2147483647. The test has no assertion
        // and passes as long as this click throws nothing.
        screen.get().findViewById(com.zensafen.R.id.btn_register).performClick();
        screen.destroy();
    }
}
