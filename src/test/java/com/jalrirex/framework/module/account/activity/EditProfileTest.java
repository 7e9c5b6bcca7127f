package com.jalrirex.framework.module.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalrirex.R;
import com.jalrirex.framework.module.account.fragment.AccountSignIn;
import com.jalrirex.framework.module.product.ButterKnifeClicks;
import com.jalrirex.framework.module.system.activity.MainActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import server.StandInBackEnd;

/**
 * 编辑资料：个人中心的“编辑资料”打开资料页，昵称在单项页改、生日在日期框里选，完成后提交，替身后端保存，个人中心显示新昵称；
 * 头像一行从相册选图上传，资料页与个人中心显示替身后端保存的头像；单项页不收空文字
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {
    @Rule
    public final StandInBackEnd backEnd = new StandInBackEnd();

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private static void click(View view) throws Exception {
        assertTrue(view.isShown() && view.isEnabled());
        ButterKnifeClicks.enable();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** 登录后从启动页打开个人中心 */
    private static ActivityController<MainActivity> signedInAccountTab() throws Exception {
        AccountSignIn.signIn();
        ActivityController<MainActivity> tab = Robolectric.buildActivity(MainActivity.class).setup();
        tab.get().selectTab(R.id.tab_main_account);
        return tab;
    }

    /** 点资料页的一行，打开它启动的单项页 */
    private static EditProfileSectionActivity section(EditProfileActivity profile, int row, ShadowActivity.IntentForResult[] started) throws Exception {
        click(profile.findViewById(row));
        started[0] = shadowOf(profile).getNextStartedActivityForResult();
        return Robolectric.buildActivity(EditProfileSectionActivity.class, started[0].intent).setup().get();
    }

    @Test
    public void aChangedNickNameAndBirthdayAreKeptAndShown() throws Exception {
        ActivityController<MainActivity> tab = signedInAccountTab();
        MainActivity main = tab.get();
        click(main.findViewById(R.id.tv_edit_profile));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(EditProfileActivity.class.getName(), next.getComponent().getClassName());
        EditProfileActivity profile = Robolectric.buildActivity(EditProfileActivity.class, next).setup().get();
        assertEquals("Amy", text(profile, R.id.tv_first_name_value));
        assertEquals("Female", text(profile, R.id.tv_gender_value));
        assertTrue(profile.findViewById(R.id.vv_points_tips).isShown());

        // 昵称（单项页）
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        EditProfileSectionActivity nick = section(profile, R.id.iv_share_rule, started);
        assertEquals("amy", nick.etSection.getText().toString());
        nick.etSection.setText("bella");
        nick.tvDone.performClick();
        assertTrue(nick.isFinishing());
        shadowOf(profile).receiveResult(started[0].intent, Activity.RESULT_OK, shadowOf(nick).getResultIntent());
        assertEquals("bella", text(profile, R.id.tv_nick_name_value));

        // 生日（日期框）
        click(profile.findViewById(R.id.ll_birthday));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(1990, 4, 20);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("1990-05-20", text(profile, R.id.tv_birthday_value));

        click(profile.findViewById(R.id.tv_done));
        StandInBackEnd.await(profile::isFinishing);
        JsonObject kept = backEnd.server.store().list("users").get(0).getAsJsonObject();
        assertEquals("bella", kept.get("nickname").getAsString());
        assertEquals("1990-05-20", kept.get("birthday").getAsString());

        // 回到个人中心：刷新后显示替身后端的新昵称
        TextView name = main.findViewById(R.id.tv_name);
        tab.pause().resume();
        StandInBackEnd.await(() -> "bella".contentEquals(name.getText()));
    }

    @Test
    public void aPickedPictureBecomesTheAvatarOfTheProfileAndTheAccountTab() throws Exception {
        ActivityController<MainActivity> tab = signedInAccountTab();
        MainActivity main = tab.get();
        ImageView accountHead = main.findViewById(R.id.iv_head);
        click(accountHead);
        EditProfileActivity profile = Robolectric.buildActivity(EditProfileActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertNull(profile.headerImageView.getDrawable());

        // 头像一行打开相册（替身选图页），选中的图片上传
        click(profile.findViewById(R.id.ll_change_head));
        Intent picker = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(PictureSelectorActivity.class.getName(), picker.getComponent().getClassName());
        File photo = folder.newFile("head.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(profile).receiveResult(picker, Activity.RESULT_OK,
                PictureSelector.putIntentResult(Collections.singletonList(new LocalMedia(photo.getAbsolutePath(), "image/png"))));
        StandInBackEnd.await(() -> profile.headerImageView.getDrawable() != null);

        // 个人中心刷新后显示替身后端保存的头像
        assertNull(accountHead.getDrawable());
        tab.pause().resume();
        StandInBackEnd.await(() -> accountHead.getDrawable() != null);
    }

    @Test
    public void anEmptyNameIsRefused() throws Exception {
        AccountSignIn.signIn();
        EditProfileActivity profile = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        EditProfileSectionActivity first = section(profile, R.id.ll_first_name, new ShadowActivity.IntentForResult[1]);
        first.etSection.setText("  ");
        first.tvDone.performClick();
        assertFalse(first.isFinishing());
        assertEquals("This can't be empty", ShadowToast.getTextOfLatestToast());
    }
}
