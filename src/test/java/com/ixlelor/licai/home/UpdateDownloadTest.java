/*
 * Tests the update path against the test server. It covers the update request, the DownloadService
 * that fetches the APK through a binder, that service's progress reports and notifications, and
 * the version page that starts the version download service. Services are built with Robolectric
 * controllers, and their binders come from calling onBind directly. A test registers a
 * ResultCallback that collects each progress value and the final "finish" marker, calls
 * startDownload, and then settles while the download runs.
 */
package com.ixlelor.licai.home;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlelor.licai.R;
import com.ixlelor.licai.model.ForcedUpdateVersion;
import com.ixlelor.licai.net.ResponseCallback;
import com.ixlelor.licai.service.DownloadBinder;
import com.ixlelor.licai.service.DownloadService;
import com.ixlelor.licai.service.DownloadServiceVersion;
import com.ixlelor.licai.service.VersionDownloadBinder;
import com.ixlelor.licai.ui.main.ResultCallback;
import com.ixlelor.licai.ui.more.VersionInformationActivity;
import com.ixlelor.licai.ui.update.ForcedUpdateRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static com.ixlelor.licai.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: update check, APK download from the server to app storage with install offer, version page. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadTest extends HomeTestBase {

    @Test
    public void newVersionDownloadsTheApkAndOffersInstall() throws Exception {
        // Version 1.1 is registered as a non-forced update, and the answer's isnormupdate is
        // expected to read "1".
        home.addVersion("1.1", "修复若干问题", false);
        // A one-element array lets the anonymous callback hand the answer back to the test.
        final ForcedUpdateVersion[] answer = new ForcedUpdateVersion[1];
        new ForcedUpdateRequest().requestForcedUpdate(new ResponseCallback<ForcedUpdateVersion>() {
            public void onSuccess(ForcedUpdateVersion result) { answer[0] = result; }
            // Errors are ignored, so a failed request leaves answer[0] null and the next assertion
            // throws a NullPointerException.
            public void onError(String code, String msg) { }
        });
        settle(800);
        assertEquals("1", answer[0].getIsnormupdate());

        // The APK URL and the stated size from the update answer are passed to the service as
        // intent extras.
        Intent intent = new Intent().putExtra("url", answer[0].getApkurl()).putExtra("filesize", answer[0].getFilesize());
        // The service is created and started with the intent before onBind is called directly to
        // get its binder.
        ServiceController<DownloadService> controller = Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
        DownloadBinder binder = (DownloadBinder) controller.get().onBind(intent);
        final List<Object> reports = new ArrayList<>();
        binder.setProgressListener(new ResultCallback() {
            public void onResult(Object re) { reports.add(re); }
        });
        // The listener is set before startDownload, so every report from the start of the download
        // is collected.
        binder.startDownload();
        settle(2500);
        assertTrue(reports.toString(), reports.contains("finish"));
        // The APK is written under external storage at 1updateApk/xinghe.apk; a length above 300
        // KiB shows that the body was written, not just an empty file created.
        File apk = new File(Environment.getExternalStorageDirectory(), "1updateApk/xinghe.apk");
        assertTrue(apk.length() > 300 * 1024);
        // After finishing, the service starts an install intent, matched here by the APK MIME
        // type.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void downloadProgressReachesHundredOnlyOnceAtTheEnd() throws Exception {
        // the size the server states ("0.29M") is rounded below the APK's real size
        Intent intent = new Intent().putExtra("url", server.getState().filesUrl + "app.apk").putExtra("filesize", "0.29M");
        // Built the same way as the previous test, but with the stated size taken from this intent
        // instead of from an update answer.
        DownloadBinder binder = (DownloadBinder) Robolectric.buildService(DownloadService.class, intent).create()
                .startCommand(0, 1).get().onBind(intent);
        final List<Object> reports = new ArrayList<>();
        binder.setProgressListener(new ResultCallback() {
            public void onResult(Object re) { reports.add(re); }
        });
        binder.startDownload();
        settle(2500);
        // Checking the last two reports and every earlier one shows that 100 appears once, and
        // only just before finish, even though the stated size is below the real one.
        assertEquals(reports.toString(), "finish", reports.get(reports.size() - 1));
        assertEquals(reports.toString(), 100, reports.get(reports.size() - 2));
        for (Object re : reports.subList(0, reports.size() - 2)) {
            // Earlier reports are cast to Integer, so any report that is not a number before the
            // end also fails the test.
            assertTrue(reports.toString(), (Integer) re < 100);
        }
    }

    @Test
    public void failedDownloadsTakeDownTheirProgressNotification() throws Exception {
        // The notification manager's shadow counts the notifications currently posted.
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // missing.apk is not served, so this download fails.
        Intent intent = new Intent().putExtra("url", server.getState().filesUrl + "missing.apk").putExtra("filesize", "0.29M");
        DownloadBinder binder = (DownloadBinder) Robolectric.buildService(DownloadService.class, intent).create()
                .startCommand(0, 1).get().onBind(intent);
        binder.startDownload();
        // A progress notification is up as soon as startDownload returns, and it is gone once the
        // failure has settled.
        assertEquals(1, shadowOf(notifications).size());
        settle(1500);
        assertEquals(0, shadowOf(notifications).size());
        // the version page's download service: the same on a failed download
        VersionDownloadBinder versionBinder = (VersionDownloadBinder) Robolectric.buildService(DownloadServiceVersion.class, intent)
                .create().startCommand(0, 1).get().onBind(intent);
        versionBinder.startDownload();
        assertEquals(1, shadowOf(notifications).size());
        settle(1500);
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void versionPageListsVersionsAndChecksForUpdate() throws Exception {
        // With 1.1 on the server, the page shows the running version, V1.0, and lists two
        // versions.
        home.addVersion("1.1", "修复若干问题", false);
        VersionInformationActivity page = Robolectric.buildActivity(VersionInformationActivity.class).setup().get();
        settle(800);
        assertEquals("版本号：V1.0", ((TextView) page.findViewById(R.id.version_text)).getText().toString());
        assertEquals(2, ((ListView) page.findViewById(R.id.version_listview)).getAdapter().getCount());
        // Robolectric connects a bound service only to a binder it was given: the service's own
        DownloadServiceVersion versionService = Robolectric.buildService(DownloadServiceVersion.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(page, DownloadServiceVersion.class), versionService.onBind(null));
        // The button starts the update check; settle lets the answer arrive, so the page can start
        // DownloadServiceVersion with the APK's URL.
        page.findViewById(R.id.version_button).performClick();
        settle(800);
        Intent service = shadowOf(page).getNextStartedService();
        assertNotNull(service);
        assertEquals(DownloadServiceVersion.class.getName(), service.getComponent().getClassName());
        assertTrue(service.getStringExtra("url").endsWith("/files/app.apk"));
    }
}
