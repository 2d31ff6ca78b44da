package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the app server's file store: upload (multipart) and download by stored path. */
class FileApi {
    private final StandInServer s;

    FileApi(StandInServer s) {
        this.s = s;
    }

    void register() {
        // filePath names the folder; the reply's filePath lists the stored paths, comma-joined in upload order
        s.signedRoute("/file/upload", req -> {
            if (req.files.isEmpty()) {
                return StandInServer.fail(2, "没有上传文件");
            }
            String folder = req.param("filePath") == null ? "" : req.param("filePath");
            List<String> paths = new ArrayList<>();
            for (int i = 0; i < req.files.size(); i++) {
                String path = (folder.endsWith("/") ? folder : folder + "/") + System.nanoTime() + "_" + req.fileNames.get(i);
                s.files.put(path, req.files.get(i));
                paths.add(path);
            }
            JsonObject reply = StandInServer.ok();
            reply.addProperty("filePath", String.join(",", paths));
            return reply;
        });
        s.route("/file/download", req -> s.files.getOrDefault(req.param("filePath"), s.picture(req.param("filePath"))));
    }
}
