/*
 * Reads a whole text file as UTF-8 into one string.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class TextFileUtils {

    /**
     * Returns null only when the file does not exist. Lines are joined with their line breaks
     * removed, so a file holding the lines a and b yields "ab". An IOException stops reading and
     * returns what was read so far, and errors from close are ignored.
     */
    public static String readTextFile(String directory, String fileName) {
        StringBuilder builder;
        BufferedReader reader = null;
        builder = new StringBuilder();
        try {
            File file = new File(directory, fileName);
            if (!file.exists()) {
                return null;
            }
            InputStream input = new FileInputStream(file);
            reader = new BufferedReader(new InputStreamReader(input, "UTF-8"));

            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                builder.append(line);
            }
        } catch (IOException e) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable closeError) {

                }
            }
        }
        return builder.toString();
    }

}
