package com.oblabex.renter.common.hybrid;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.hybrid.mgwebkit.JsBridge;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.common.model.CurrentLatLon;
import com.oblabex.renter.common.utils.CacheDB;
import com.oblabex.renter.testing.ServerRule;
import com.oblabex.renter.testing.ShadowMediaStoreImages;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.oblabex.zxing.activity.ScanerCodeActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MGWebkitActivityTest {
    /**
     * Captures the single-quoted argument of the _responseBackFromNative call in a loaded URL; the
     * greedy group runs up to the last "')" in the URL.
     */
    private static final Pattern ANSWER = Pattern.compile("_responseBackFromNative\\('(.*)'\\)");

    /**
     * Supplies the stub server's base URL and its Store; tests change the Store only while holding
     * its lock.
     */
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Runs before each test. RouteTable and MGWebkitHelper must be initialised before open()
     * navigates. The renter fields set here are what the bridge later echoes back, e.g. userId
     * "9001" and userName.
     */
    @Before
    public void logInAndStartTheBridge() {
        AppConfig.mUser = new User();
        AppConfig.mUser.renterId = "9001";
        AppConfig.mUser.userName = "租客小明";
        AppConfig.TOKEN = "token-9001";
        AppConfig.renterId = "9001";
        // What SDKInitializer.initAll does for the web pages once the user has agreed.
        Application app = RuntimeEnvironment.getApplication();
        RouteTable.init(app);
        MGWebkitHelper.init(app);
    }

    /**
     * Both the page URL and the title are Uri-encoded, so the '?', '&' and ':' in the server URL
     * stay inside the url parameter instead of splitting the route's query. The intent the route
     * started is taken from the application shadow and run through setup, which creates, starts
     * and resumes the activity.
     */
    private MGWebkitActivity open(String page, String title) {
        Application app = RuntimeEnvironment.getApplication();
        RouteTable.from("mogorenter:///mgwebkit?url=" + Uri.encode(server.server().baseUrl() + page)
                + "&title=" + Uri.encode(title)).build().navigate(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(MGWebkitActivity.class, started).setup().get();
    }

    /**
     * The activity's web view wrapper hands out a real WebView; its shadow exposes the registered
     * JavaScript interfaces, the last loaded URL and the chrome client.
     */
    private static ShadowWebView engine(MGWebkitActivity activity) {
        return shadowOf((WebView) activity.getWebView().getView());
    }

    /** Does what the page's script does with one call: hands it to the bridge, waits for the answer. */
    private static JSONObject call(MGWebkitActivity activity, JSONObject call) throws Exception {
        // "JSMessageDispatcher" is the name under which the activity registers its bridge object
        // on the WebView.
        JsBridge bridge = (JsBridge) engine(activity).getJavascriptInterface("JSMessageDispatcher");
        bridge.onMessage(call.toString());
        // The call object must carry a "callbackId", because the reply is matched on it.
        return answer(activity, call.getString("callbackId"));
    }

    /** The bridge's answer to the page's call with this id, once it comes. */
    private static JSONObject answer(MGWebkitActivity activity, String id) throws Exception {
        // A one-element array, because the polling lambda cannot assign a local variable.
        JSONObject[] answer = new JSONObject[1];
        // The condition is retried until it returns true, so a reply to an earlier call, or no
        // reply yet, keeps the wait going.
        ServerRule.await(() -> {
            // String.valueOf turns a null URL into "null", which does not match, so polling
            // continues.
            Matcher m = ANSWER.matcher(String.valueOf(engine(activity).getLastLoadedUrl()));
            if (!m.find()) {
                return false;
            }
            StringBuilder text = new StringBuilder();
            for (String hex : m.group(1).split("\\\\u")) {
                if (!hex.isEmpty()) {
                    text.append((char) Integer.parseInt(hex, 16));
                }
            }
            try {
                JSONObject json = new JSONObject(text.toString());
                // A reply carrying another responseId leaves null behind, so the wait goes on
                // until the reply for this id arrives.
                answer[0] = json.getString("responseId").equals(id) ? json.getJSONObject("responseData") : null;
            } catch (Exception e) {
                // Malformed JSON fails the test at once instead of polling until the wait gives
                // up.
                throw new AssertionError(e);
            }
            return answer[0] != null;
        });
        return answer[0];
    }

    /**
     * A lease for renter 9001 is added; the test expects it last of three orders, so the Store
     * must already hold two other leases for this renter.
     */
    @Test
    public void servedPageCallsTheBridgeAndGetsTheRenterAndLeases() throws Exception {
        Store.Lease lease = new Store.Lease();
        lease.orderId = "80077";
        lease.renterId = 9001;
        lease.roomId = 10001;
        synchronized (server.store()) {
            server.store().leases.add(lease);
        }

        MGWebkitActivity activity = open("h5/myLeases.html", "我的租约");

        assertEquals("我的租约", activity.getWebTitle());
        String url = engine(activity).getLastLoadedUrl();
        // The shadow WebView runs no page script, so the test fetches the same page over HTTP and
        // replays the calls it declares.
        String html = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        Matcher block = Pattern.compile("id=\"bridge-calls\">(.*?)</script>", Pattern.DOTALL).matcher(html);
        // The result of find() is not checked, so a page without the bridge-calls block makes
        // group(1) throw IllegalStateException.
        block.find();
        // The script block holds a JSON array of bridge calls: index 0 asks for the user, index 1
        // for the leases.
        JSONArray calls = new JSONArray(block.group(1));

        JSONObject user = call(activity, calls.getJSONObject(0));
        assertEquals(0, user.getInt("code"));
        assertEquals("9001", user.getJSONObject("data").getString("userId"));
        assertEquals("租客小明", user.getJSONObject("data").getString("userName"));

        JSONObject leases = call(activity, calls.getJSONObject(1));
        JSONArray orders = leases.getJSONObject("data").getJSONObject("content").getJSONArray("orderList");
        assertEquals(3, orders.length());
        assertEquals("80077", orders.getJSONObject(2).getString("orderId"));
    }

    @Test
    public void shareWithNothingToShareIsAnsweredAsAParameterError() throws Exception {
        MGWebkitActivity activity = open("h5/myLeases.html", "我的租约");

        // wkShare is given an empty JSON array as data; the bridge answers with code 1003 rather
        // than 0.
        JSONObject answer = call(activity, new JSONObject().put("handlerName", "wkShare").put("callbackId", "9").put("data", "[]"));

        assertEquals(1003, answer.getInt("code"));
    }

    @Test
    public void pageLogsInAsksTheUserAndGetsTheLocation() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.CHANGE_NETWORK_STATE);
        // Where the home screen's locating put the renter.
        CacheDB.mLocationLatLon = new CurrentLatLon(310100, "31.2304", "121.4737");
        MGWebkitActivity activity = open("h5/myLeases.html", "我的租约");

        assertEquals(0, call(activity, new JSONObject().put("handlerName", "wkLogin").put("callbackId", "1")).getInt("code"));

        JSONObject place = call(activity, new JSONObject().put("handlerName", "wkLocation").put("callbackId", "2")).getJSONObject("data");
        assertEquals("310100", place.getString("cityId"));
        assertEquals(31.2304, place.getDouble("latitude"), 1e-4);
        assertEquals(121.4737, place.getDouble("longitude"), 1e-4);

        JsBridge bridge = (JsBridge) engine(activity).getJavascriptInterface("JSMessageDispatcher");
        // Sent through the bridge directly rather than through call(), because the reply only
        // comes after a button is pressed.
        bridge.onMessage(new JSONObject().put("handlerName", "wkDialog").put("callbackId", "3").put("data",
                "{\"title\":\"续租提醒\",\"message\":\"租约将于下月到期\",\"negative\":{\"text\":\"稍后\"},"
                        + "\"positive\":{\"text\":\"去看账单\",\"url\":\"mogorenter:///bill/billlist?tab_pos=1\"}}").toString());
        // The dialog is shown asynchronously, so the test waits for it before reading its message.
        ServerRule.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("租约将于下月到期", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pressing the positive button answers callback "3" with that button's text.
        assertEquals("去看账单", answer(activity, "3").getString("data"));
        // peek leaves the intent in place, so the next line can still take it. The route in the
        // positive button's url arrives as an int extra, tab_pos = 1.
        ServerRule.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("tab_pos", -1));
    }

    @Test
    public void refusingTheLocationPermissionForABluetoothScanAnswersThePagesFailCallback() throws Exception {
        // With both location permissions denied, starting a Bluetooth scan has to ask for them.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        MGWebkitActivity activity = open("h5/myLeases.html", "我的租约");
        JsBridge bridge = (JsBridge) engine(activity).getJavascriptInterface("JSMessageDispatcher");
        // Bluetooth messages carry separate success and fail callback ids instead of a single
        // callbackId.
        bridge.onBluetoothMessage(new JSONObject().put("handlerName", "wkStartBluetoothDevicesDiscovery")
                .put("successCallBackId", "s1").put("failCallBackId", "f1").toString());
        // The user refuses in the system's permission dialog.
        ServerRule.await(() -> activity.getFragmentManager().findFragmentByTag("PermissionRequest") != null);
        // Robolectric shows no system permission dialog, so the refusal is delivered straight to
        // the fragment tagged "PermissionRequest", with both results DENIED.
        activity.getFragmentManager().findFragmentByTag("PermissionRequest").onRequestPermissionsResult(42,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});

        // Bluetooth replies come through bluetoothCallBackFromNative and are escaped the same way
        // as bridge replies.
        Pattern sent = Pattern.compile("bluetoothCallBackFromNative\\('(.*)'\\)");
        ServerRule.await(() -> sent.matcher(String.valueOf(engine(activity).getLastLoadedUrl())).find());
        Matcher m = sent.matcher(engine(activity).getLastLoadedUrl());
        m.find();
        StringBuilder text = new StringBuilder();
        for (String hex : m.group(1).split("\\\\u")) {
            if (!hex.isEmpty()) {
                text.append((char) Integer.parseInt(hex, 16));
            }
        }
        JSONObject answer = new JSONObject(text.toString());
        assertEquals("f1", answer.getString("failCallBackId"));
        // A refused permission is reported as error 1004, with a message that names the handler.
        assertEquals(1004, answer.getJSONObject("fail").getInt("error"));
        assertEquals("handler \"wkStartBluetoothDevicesDiscovery\" no permission!",
                answer.getJSONObject("fail").getString("errorMessage"));
    }

    @Test
    public void aSecondBluetoothScanReportsTheDevicesTheFirstOneFound() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // A lock near the phone advertises.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(adapter.getRemoteDevice("00:11:22:33:44:55"),
                ScanRecord.parseFromBytes(new byte[0]), -60, 0));
        MGWebkitActivity activity = open("h5/myLeases.html", "我的租约");
        JsBridge bridge = (JsBridge) engine(activity).getJavascriptInterface("JSMessageDispatcher");

        // The page scans, is told of the lock, stops; then scans again.
        for (int scan = 0; scan < 2; scan++) {
            ((WebView) activity.getWebView().getView()).loadUrl("about:blank");
            bridge.onBluetoothMessage(new JSONObject().put("handlerName", "wkStartBluetoothDevicesDiscovery")
                    .put("completeCallBackId", "found").put("interval", 100).toString());
            ServerRule.await(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Matcher m = Pattern.compile("bluetoothCallBackFromNative\\('(.*)'\\)").matcher(engine(activity).getLastLoadedUrl());
                StringBuilder text = new StringBuilder();
                // Until a callback has been loaded there is nothing to decode, the text stays
                // empty, and the wait continues.
                for (String hex : m.find() ? m.group(1).split("\\\\u") : new String[0]) {
                    if (!hex.isEmpty()) {
                        text.append((char) Integer.parseInt(hex, 16));
                    }
                }
                return text.toString().contains("\"deviceId\":\"00:11:22:33:44:55\"");
            });
            // The scan is stopped between passes, so the second pass checks that a fresh scan
            // still reports the device found the first time.
            bridge.onBluetoothMessage(new JSONObject().put("handlerName", "wkStopBluetoothDevicesDiscovery").toString());
        }
    }

    /** The page asks for a scan; on the scanner the user picks this picture from the gallery. */
    private JSONObject scanPicture(byte[] png) throws Exception {
        // The camera and storage permissions are granted first, because the scanner asks for them
        // on start.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MGWebkitActivity activity = open("h5/myLeases.html", "我的租约");
        JsBridge bridge = (JsBridge) engine(activity).getJavascriptInterface("JSMessageDispatcher");
        bridge.onMessage(new JSONObject().put("handlerName", "wkGetQRInfo").put("callbackId", "5").put("data", "").toString());
        // wkGetQRInfo starts the scanner activity asynchronously; peek leaves the intent in place
        // for the next line to take.
        ServerRule.await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        ScanerCodeActivity scanner = Robolectric.buildActivity(ScanerCodeActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // Tapping the open-picture button makes the scanner start a picture picker, whose intent
        // receiveResult answers below.
        scanner.findViewById(com.oblabex.zxing.R.id.top_openpicture).performClick();
        Uri picture = Uri.parse("content://media/external/images/media/77");
        // The content resolver serves the PNG bytes for this URI, and the scanner decodes the
        // picture from them.
        shadowOf(scanner.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png));
        shadowOf(scanner).receiveResult(shadowOf(scanner).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picture));
        // The scanner's result reaches the page as the reply to callback "5".
        return answer(activity, "5");
    }

    /**
     * Native graphics mode gives real bitmap decoding, so the PNG's pixels are there to scan.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = ShadowMediaStoreImages.class)
    public void scanningAPickedQrPictureAnswersThePageWithItsText() throws Exception {
        JSONObject scanned = scanPicture(qrPng("mogorenter:///bill/billlist?tab_pos=1"));

        assertEquals(0, scanned.getInt("code"));
        assertEquals("mogorenter:///bill/billlist?tab_pos=1", scanned.getJSONObject("data").getString("qrinfo"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = ShadowMediaStoreImages.class)
    public void aPictureWithoutACodeIsAnsweredAsAFailedScan() throws Exception {
        // A new TYPE_INT_RGB image is all black and holds no code, so the scan fails and is
        // answered with code 1003.
        JSONObject scanned = scanPicture(png(new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB)));

        assertEquals(1003, scanned.getInt("code"));
    }

    @Test
    public void theScannerAsksForTheCameraWhenOnlyStorageIsGranted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Storage is granted and the camera denied, so the scanner's setup has to request CAMERA.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        MGWebkitActivity activity = open("h5/myLeases.html", "我的租约");
        JsBridge bridge = (JsBridge) engine(activity).getJavascriptInterface("JSMessageDispatcher");
        bridge.onMessage(new JSONObject().put("handlerName", "wkGetQRInfo").put("callbackId", "5").put("data", "").toString());
        ServerRule.await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        ScanerCodeActivity scanner = Robolectric.buildActivity(ScanerCodeActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();

        ShadowActivity.PermissionsRequest asked = shadowOf(scanner).getLastRequestedPermission();
        assertTrue(asked != null && Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.CAMERA));
    }

    /**
     * Encodes the text as a 240 by 240 QR matrix, then paints set modules black and the rest
     * white.
     */
    private static byte[] qrPng(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        return png(image);
    }

    /**
     * Encodes the image as PNG in memory.
     */
    private static byte[] png(BufferedImage image) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The page's picture input (accept image/*) is tapped; what the page is handed back is kept. */
    private static AtomicReference<Uri[]> tapPictureInput(MGWebkitActivity activity) {
        // Starts with an empty array rather than null, so a callback that hands the page null can
        // be told apart from no callback at all.
        AtomicReference<Uri[]> handed = new AtomicReference<>(new Uri[0]);
        ValueCallback<Uri[]> page = handed::set;
        // Calls the activity's chrome client the way the WebView would for an image input; the
        // params ask for a single file and no capture.
        engine(activity).getWebChromeClient().onShowFileChooser((WebView) activity.getWebView().getView(), page,
                new WebChromeClient.FileChooserParams() {
                    public int getMode() { return MODE_OPEN; }
                    public String[] getAcceptTypes() { return new String[]{"image/*"}; }
                    public boolean isCaptureEnabled() { return false; }
                    public CharSequence getTitle() { return null; }
                    public String getFilenameHint() { return null; }
                    public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT); }
                });
        return handed;
    }

    @Test
    public void aPhotoTakenForThePagesPictureInputReachesThePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The device has a camera app.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        MGWebkitActivity activity = open("h5/myLeases.html", "我的租约");

        AtomicReference<Uri[]> handed = tapPictureInput(activity);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        Intent capture = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        // The camera intent's EXTRA_OUTPUT is where the photo is expected to be written.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera writes its photo where it was told and answers without data.
        try (FileOutputStream photo = new FileOutputStream(new File(output.getPath()))) {
            photo.write(png(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB)));
        }
        // The camera answers without data, so the page can only be handed the output URI that was
        // prepared in advance.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, null);

        assertArrayEquals(new Uri[]{output}, handed.get());
    }

    @Test
    public void cancellingThePictureChooserHandsThePageNothing() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MGWebkitActivity activity = open("h5/myLeases.html", "我的租约");

        AtomicReference<Uri[]> handed = tapPictureInput(activity);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);

        // Cancelling replaces the initial empty array with null, so the page's callback was called
        // with null.
        assertNull(handed.get());
    }
}
