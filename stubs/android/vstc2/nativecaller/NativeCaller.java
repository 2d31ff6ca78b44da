package vstc2.nativecaller;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Locale;

/**
 * Stand-in for the VStarcam IP-camera SDK's NativeCaller (a vendor SDK whose calls are native code that no registry
 * serves): plain Java with no native library. It plays one camera on the phone's LAN: a search finds it, it comes
 * online for the right account and password, answers status and Wi-Fi CGI requests, reports its parameters, takes
 * image, infrared, flip, resolution and pan/tilt commands, and while a live stream runs sends YUV420 frames. Its
 * events go to the one Listener set (the app's BridgeService), as the native side calls back into it.
 */
public class NativeCaller {
    /** Where the camera's events go. */
    public interface Listener {
        void searchResult(int cameraType, String mac, String name, String did, String ip, int port);

        /** type 0: the P2P link state (0 connecting, 2 online, 3 failed, 4 disconnected, 5 invalid id, 8 wrong password) */
        void messageNotify(String did, int type, int param);

        void cgiResult(String did, String result, int cmd);

        void cameraParams(String did, int resolution, int brightness, int contrast, int hue, int saturation, int flip,
                          int mode);

        /** h264Flag 1: a decoded YUV420 frame */
        void videoData(String did, byte[] yuv, int h264Flag, int len, int width, int height);
    }

    /** The camera on the LAN and what it was told. */
    public static class Camera {
        private final String did = "VSTC" + String.format(Locale.US, "%06d", (int) (Math.random() * 1000000)) + "EFGHI";
        private final String user = "admin";
        private final String password = "888888";
        public int resolution = 4;
        public int brightness = 128;
        private int contrast = 128;
        public int flip;
        public boolean infrared;
        /** pan motion: 28 panning, 0 standing still */
        public int panning;
        public String wifiSsid, wifiKey;
        boolean online;
        volatile boolean streaming;
    }

    private static final Camera CAMERA = new Camera();
    private static volatile Listener listener;

    public static void setListener(Listener l) {
        listener = l;
    }

    public static Camera camera() {
        return CAMERA;
    }

    public static int Init() {
        return 0;
    }

    public static int Free() {
        StopPPPP(CAMERA.did);
        return 0;
    }

    public static int PPPPInitialOther(String initString) {
        return 0;
    }

    public static int SetAPPDataPath(String path) {
        return 0;
    }

    public static int StartSearch() {
        Listener l = listener;
        if (l != null) {
            l.searchResult(0, "00:5A:22:30:8B:1C", "IPCAM", CAMERA.did, "192.168.1.108", 81);
        }
        return 0;
    }

    public static int StopSearch() {
        return 0;
    }

    public static int StartPPPPExt(String did, String user, String pwd, int lanSearch, String account, String server,
                                   int p2pType) {
        notify(did, 0);
        if (!CAMERA.did.equals(did)) {
            notify(did, 5);
        } else if (!CAMERA.user.equals(user) || !CAMERA.password.equals(pwd)) {
            notify(did, 8);
        } else {
            CAMERA.online = true;
            notify(did, 2);
        }
        return 0;
    }

    public static int StopPPPP(String did) {
        if (CAMERA.did.equals(did)) {
            CAMERA.streaming = false;
            CAMERA.online = false;
        }
        return 0;
    }

    /** CGI requests: get_status.cgi and set_wifi.cgi, with loginuse/loginpas. */
    public static int TransferMessage(String did, String cgi, int cmd) {
        Listener l = listener;
        if (!connected(did) || l == null) {
            return -1;
        }
        String name = cgi.contains("?") ? cgi.substring(0, cgi.indexOf('?')) : cgi;
        if (!CAMERA.password.equals(param(cgi, "loginpas"))) {
            l.cgiResult(did, "result=-2;", cmd);
        } else if (name.equals("get_status.cgi")) {
            l.cgiResult(did, "var alias=\"IPCAM\";\nvar deviceid=\"" + did + "\";\nvar ppcn_status=1;\nvar wifi_ssid=\""
                    + (CAMERA.wifiSsid == null ? "" : CAMERA.wifiSsid) + "\";", cmd);
        } else if (name.equals("set_wifi.cgi") && param(cgi, "ssid") != null) {
            CAMERA.wifiSsid = param(cgi, "ssid");
            CAMERA.wifiKey = param(cgi, "wpa_psk");
            l.cgiResult(did, "result=0;", cmd);
        } else {
            l.cgiResult(did, "result=-1;", cmd);
        }
        return 0;
    }

    /** type 2: the camera parameters. */
    public static int PPPPGetSystemParams(String did, int type) {
        Listener l = listener;
        if (connected(did) && l != null && type == 2) {
            l.cameraParams(did, CAMERA.resolution, CAMERA.brightness, CAMERA.contrast, 128, 128, CAMERA.flip, 0);
        }
        return 0;
    }

    public static int StartPPPPLivestream(final String did, int streamType, int substream) {
        if (!connected(did) || CAMERA.streaming) {
            return -1;
        }
        CAMERA.streaming = true;
        Thread stream = new Thread("camera stream") {
            @Override
            public void run() {
                while (CAMERA.streaming) {
                    Listener l = listener;
                    int[] size = size(CAMERA.resolution);
                    byte[] frame = frame(size[0], size[1]);
                    if (l != null) {
                        l.videoData(did, frame, 1, frame.length, size[0], size[1]);
                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        stream.setDaemon(true);
        stream.start();
        return 0;
    }

    public static int StopPPPPLivestream(String did) {
        if (CAMERA.did.equals(did)) {
            CAMERA.streaming = false;
        }
        return 0;
    }

    /** param 1 brightness, 2 contrast, 5 flip (bit 0 vertical, bit 1 horizontal), 14 infrared, 16 resolution. */
    public static int PPPPCameraControl(String did, int param, int value) {
        if (!connected(did)) {
            return -1;
        }
        switch (param) {
            case 1:
                CAMERA.brightness = value;
                break;
            case 2:
                CAMERA.contrast = value;
                break;
            case 5:
                CAMERA.flip = value;
                break;
            case 14:
                CAMERA.infrared = value == 1;
                break;
            case 16:
                CAMERA.resolution = value;
                break;
            default:
                return -1;
        }
        return 0;
    }

    /** 28/29 start/stop panning (26/27, tilting, change nothing that is kept). */
    public static int PPPPPTZControl(String did, int command) {
        if (!connected(did)) {
            return -1;
        }
        if (command == 28 || command == 29) {
            CAMERA.panning = command == 28 ? 28 : 0;
        }
        return 0;
    }

    /** YUV420 planar (I420) to RGB565, two bytes a pixel, low byte first. */
    public static int YUV4202RGB565(byte[] yuv, byte[] rgb565, int width, int height) {
        int frame = width * height;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int lum = (yuv[y * width + x] & 0xff) - 16;
                int uv = (y / 2) * (width / 2) + x / 2;
                int u = (yuv[frame + uv] & 0xff) - 128;
                int v = (yuv[frame + frame / 4 + uv] & 0xff) - 128;
                int r = clamp((298 * lum + 409 * v + 128) >> 8);
                int g = clamp((298 * lum - 100 * u - 208 * v + 128) >> 8);
                int b = clamp((298 * lum + 516 * u + 128) >> 8);
                int pixel = ((r >> 3) << 11) | ((g >> 2) << 5) | (b >> 3);
                rgb565[(y * width + x) * 2] = (byte) pixel;
                rgb565[(y * width + x) * 2 + 1] = (byte) (pixel >> 8);
            }
        }
        return 0;
    }

    private static int clamp(int c) {
        return c < 0 ? 0 : Math.min(c, 255);
    }

    private static boolean connected(String did) {
        return CAMERA.did.equals(did) && CAMERA.online;
    }

    private static void notify(String did, int param) {
        Listener l = listener;
        if (l != null) {
            l.messageNotify(did, 0, param);
        }
    }

    private static String param(String cgi, String name) {
        for (String pair : cgi.substring(cgi.indexOf('?') + 1).split("&")) {
            if (pair.startsWith(name + "=")) {
                try {
                    return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return null;
    }

    private static int[] size(int resolution) {
        switch (resolution) {
            case 0:
            case 1:
            case 2:
            case 3:
                return new int[]{1280, 720};
            case 5:
                return new int[]{320, 240};
            default:
                return new int[]{640, 480};
        }
    }

    /** A picture of the scene: a brightness ramp whose level follows the brightness setting, a band marking flips. */
    private static byte[] frame(int width, int height) {
        byte[] yuv = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int level = CAMERA.brightness / 2 + (x * 100 / width) + (CAMERA.flip != 0 && y < height / 8 ? 60 : 0);
                yuv[y * width + x] = (byte) Math.min(235, 16 + level);
            }
        }
        for (int i = width * height; i < yuv.length; i++) {
            yuv[i] = (byte) 128;
        }
        return yuv;
    }
}
