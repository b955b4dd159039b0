/*
 * Drives the card-change photo flow and the account settings screen under Robolectric, against a
 * backend started fresh for each test and stopped after it. StandInCamera replaces the camera
 * shadow and hands the app a landscape JPEG tagged with a 90° EXIF turn. The tests can then check
 * that the preview on screen and each uploaded photo come out portrait, which shows the app
 * applied the tag. setUp logs a user in and registers a front camera before any activity is built.
 * shoot walks CameraActivity from surface creation through shutter to confirm, and each test hands
 * the camera's result back to the asking screen by hand.
 */
package com.ixlelor.licai.pay;

import static com.ixlelor.licai.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlelor.licai.AppTestSupport;
import com.ixlelor.licai.R;
import com.ixlelor.licai.session.SessionManager;
import com.ixlelor.licai.ui.account.AccountSettingActivity;
import com.ixlelor.licai.ui.account.CameraActivity;
import com.ixlelor.licai.ui.account.ChangeCardSuccessActivity;
import com.ixlelor.licai.ui.account.TakePhotoActivity;
import com.ixlelor.licai.ui.main.MainActivity;
import com.ixlelor.licai.ui.more.VersionInformationActivity;
import com.ixlelor.server.BackendServer;
import com.ixlelor.server.PayActions;
import com.ixlelor.server.Session;
import com.ixlelor.server.User;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;

/** Change a bank card by photos, and the account settings screen, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotoSettingsTest.StandInCamera.class)
public class PhotoSettingsTest {
    private BackendServer server;
    private User user;
    /**
     * The first session the server holds after setUp's login; the logout check at the end waits
     * for this id to leave the server's session map.
     */
    private Session session;

    /** The device's camera: Robolectric's gives empty pictures, this one a 1200x900 JPEG whose EXIF says turned by 90°. */
    @Implements(Camera.class)
    public static class StandInCamera extends ShadowCamera {
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            try {
                int[] pixels = new int[1200 * 900];
                // A fixed seed of 7 gives the same noise image every time.
                java.util.Random random = new java.util.Random(7);
                // 0xFF000000 makes each pixel opaque, and nextInt(0xFFFFFF) fills the RGB part
                // with a value from 0 to 0xFFFFFE.
                for (int i = 0; i < pixels.length; i++) pixels[i] = 0xFF000000 | random.nextInt(0xFFFFFF);
                File file = File.createTempFile("standin", ".jpg");
                try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                    // Compressed at quality 100 into the temp file first, because ExifInterface
                    // edits a file in place rather than a byte array.
                    Bitmap.createBitmap(pixels, 1200, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
                ExifInterface exif = new ExifInterface(file.getPath());
                exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
                // saveAttributes rewrites the file, so the bytes read back below carry the 90°
                // orientation tag.
                exif.saveAttributes();
                // Only the shutter and jpeg callbacks run, in that order; the raw callback is
                // never called and onPictureTaken gets a null Camera.
                shutter.onShutter();
                jpeg.onPictureTaken(Files.readAllBytes(file.toPath()), null);
            } catch (Exception e) {
                // The overridden method declares no checked exceptions, so IO failures are wrapped
                // and surface as a test error.
                throw new RuntimeException(e);
            }
        }
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetSessionManager();
        server = AppTestSupport.startBackendServer();
        user = AppTestSupport.loginUser(server, "13800000003", "abc12345");
        user.nickName = "小橘";
        session = server.getState().sessions.values().iterator().next();
        // Camera id 0 is entered into ShadowCamera's info table as front-facing, so camera lookups
        // made while building CameraActivity find one camera.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Strictly taller than wide, so a square counts as not portrait: the 1200x900 source fails,
     * and the same image turned by 90° (900x1200) passes.
     */
    private static boolean portrait(Bitmap bitmap) {
        return bitmap.getHeight() > bitmap.getWidth();
    }

    /** Opens the camera for {@code request}, takes a picture and taps 使用. */
    private static CameraActivity shoot(Intent request) throws Exception {
        // setup() runs create, start and resume, so the preview view and its holder callbacks
        // exist before the loop below.
        final CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, request).setup().get();
        SurfaceView preview = (SurfaceView) camera.findViewById(R.id.camera_preview);
        // The fake holder's callbacks are fired by hand with surfaceCreated, standing in for the
        // surface becoming ready, so the activity can reach its shutter step.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        camera.findViewById(R.id.camera_shutter).performClick();
        // The top panel turns visible once the picture has arrived, so the wait keeps the 使用 tap
        // from coming before the picture exists.
        await(() -> camera.findViewById(R.id.camera_top_panel).getVisibility() == View.VISIBLE);
        // After 使用 the activity is expected to finish with a result code; the caller reads that
        // code from the returned activity.
        camera.findViewById(R.id.camera_use).performClick();
        return camera;
    }

    @Test
    public void bothCardPhotosAreTakenTurnedUploadedAndTheSuccessScreenFollows() throws Exception {
        TakePhotoActivity take = Robolectric.buildActivity(TakePhotoActivity.class).setup().get();
        // ID card first, then debit card; each tap starts CameraActivity for a result, and that
        // start is popped off the shadow's queue on the next line.
        for (int layout : new int[]{R.id.activity_photo_take_ID_CARD_layout, R.id.activity_photo_take_DEBIT_CARD_layout}) {
            take.findViewById(layout).performClick();
            Intent request = shadowOf(take).getNextStartedActivityForResult().intent;
            CameraActivity camera = shoot(request);
            assertTrue(camera.isFinishing());
            // The data intent is null, so the photo the screen shows cannot come from the result
            // extras; only the request and result code are given back.
            shadowOf(take).receiveResult(request, shadowOf(camera).getResultCode(), null);
        }
        ImageView shown = (ImageView) take.findViewById(R.id.activity_photo_take_DEBIT_CARD_CORP);
        // The debit card preview is taller than wide, i.e. the landscape source was turned.
        assertTrue(portrait(((BitmapDrawable) shown.getDrawable()).getBitmap()));
        // The submit button is selected only once both photos are in, and the click below relies
        // on that.
        assertTrue(take.findViewById(R.id.activity_photo_take_submit).isSelected());

        take.findViewById(R.id.activity_photo_take_submit).performClick();
        // peekNextStartedActivity leaves the intent on the queue and returns null until the start
        // happens, so the wait ends once the success screen is launched after the upload.
        await(() -> {
            Intent next = shadowOf(take).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(ChangeCardSuccessActivity.class.getName());
        });
        // Checks the server side: exactly one stored entry per photo.
        List<JsonObject> photos = PayActions.account(server.getState(), user.uid).photos;
        assertEquals(2, photos.size());
        String types = "";
        for (JsonObject photo : photos) {
            // The two pic_type values are joined in arrival order; upload order is not fixed, so
            // both "12" and "21" are accepted, and either way each type occurs once.
            types += photo.get("pic_type").getAsString();
            // Each file field is a Base64 JPEG, and decoding it to a portrait bitmap shows the
            // turn was applied to the uploaded bytes as well as to the preview.
            byte[] jpeg = Base64.getDecoder().decode(photo.get("file").getAsString());
            assertTrue(portrait(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length)));
        }
        assertTrue(types.equals("12") || types.equals("21"));
    }

    @Test
    public void aDebitCardPhotoStillLandsOnTheDebitCardWhenTheScreenWasRecreatedMeanwhile() throws Exception {
        // The controller is kept so the same screen can be destroyed and rebuilt while the camera
        // request is still open.
        ActivityController<TakePhotoActivity> controller = Robolectric.buildActivity(TakePhotoActivity.class).setup();
        controller.get().findViewById(R.id.activity_photo_take_DEBIT_CARD_layout).performClick();
        Intent request = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        CameraActivity camera = shoot(request);
        controller.recreate(); // e.g. turned to landscape while the portrait camera was up
        // The result is delivered to the rebuilt instance with the original request intent, so the
        // screen must still know the shot was for the debit card.
        shadowOf(controller.get()).receiveResult(request, shadowOf(camera).getResultCode(), null);
        // A drawable on the debit card view means the rebuilt screen placed the photo where the
        // request pointed.
        assertTrue(((ImageView) controller.get().findViewById(R.id.activity_photo_take_DEBIT_CARD_CORP)).getDrawable() != null);
    }

    @Test
    public void settingsShowTheServersConfigOpenTheirScreensAndLogOut() throws Exception {
        final Activity settings = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        // The mobile number arrives asynchronously and shows masked, keeping the first three and
        // last four digits: 13800000003 becomes 138****0003.
        await(() -> "138****0003".equals(((TextView) settings.findViewById(R.id.mobile_text)).getText().toString()));
        // The nickname was set on the server's user object in setUp, so this checks the screen
        // shows the server's value.
        assertEquals("小橘", ((TextView) settings.findViewById(R.id.nickname_text)).getText().toString());

        settings.findViewById(R.id.version_row).performClick();
        assertEquals(VersionInformationActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.gesture_row).performClick();
        // The gesture row opens a web page whose URL_LINK extra points at the card page path.
        assertTrue(shadowOf(settings).getNextStartedActivity().getStringExtra("URL_LINK").contains("/card/card.html"));

        settings.findViewById(R.id.logout_layout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Item 0 of the logout dialog confirms; the local session is cleared right away, as the
        // next assertion checks without waiting.
        shadowOf(dialog).clickOnItem(0);
        assertFalse(SessionManager.getInstance().isLoggedIn());
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
        // Removing the session on the server happens asynchronously, so the test waits for the id
        // taken in setUp to disappear.
        await(() -> !server.getState().sessions.containsKey(session.id));
    }
}
