package co.evdator.doctor.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Stream copy used when picked media is copied into the app's files. */
public class IOUtils {

    public static long copy(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[8192];
        long count = 0;
        int n;
        while ((n = input.read(buffer)) != -1) {
            output.write(buffer, 0, n);
            count += n;
        }
        output.flush();
        return count;
    }
}
