// Part of the backend stand-in: reads the multipart/form-data bodies of HttpUtil.doUploadFile.
package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Multipart {

    /** Plain parts go into fields; file parts into files, their file name into fields as name + ".filename". */
    static void parse(String contentType, byte[] body, JsonObject fields, Map<String, byte[]> files) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + "boundary=".length());
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            byte[] content = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            String name = header(head, "name");
            String fileName = header(head, "filename");
            if (fileName != null) {
                files.put(name, content);
                fields.addProperty(name + ".filename", fileName);
            } else {
                fields.addProperty(name, new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    private static String header(String head, String key) {
        Matcher m = Pattern.compile("; " + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }
}
