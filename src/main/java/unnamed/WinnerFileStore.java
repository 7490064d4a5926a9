/*
 * Keeps string settings in a map loaded once from a newline-separated key=value file on external
 * storage. put changes only the map, and save rewrites the whole file from it. getInstance creates
 * the instance lazily, so the file is read on first use. When external storage is not mounted,
 * nothing is read or written.
 */
package unnamed;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.http.util.EncodingUtils;

public class WinnerFileStore {

	private static WinnerFileStore instance;

	private HashMap<String, String> values = new HashMap<String, String>();

	private WinnerFileStore() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {

			String filename = "/sdcard/winner/winner.dat";

			String content = "";
			try {
				FileInputStream inputStream = new FileInputStream(filename);

				// available() sizes the buffer to the bytes readable without blocking, and a
				// single read fills it.
				byte[] buffer = new byte[inputStream.available()];

				inputStream.read(buffer);

				content = EncodingUtils.getString(buffer, "UTF-8");
				
				inputStream.close();
			} catch (FileNotFoundException e) {
				// Missing file: the parent directory is created so a later save can write the
				// file, and content stays empty.
				createStorageDir();
			} catch (Exception e) {
				e.printStackTrace();
			}

			String[] splits = content.split("\n");

			for (int i = 0; i < splits.length; i++) {
				// Only the first two pieces are kept, so "a=b=c" stores a mapped to b; lines
				// without "=", including the single empty line from empty content, are skipped.
				String[] items = splits[i].split("=");
				if (items.length >= 2)
					values.put(items[0], items[1]);
			}

		}
	}

	public static WinnerFileStore getInstance() {
		if (instance == null)
			instance = new WinnerFileStore();

		return instance;
	}

	private void createStorageDir() {
		String filename = "/sdcard/winner/winner.dat";
		String filepath = filename.substring(0, filename
				.lastIndexOf(File.separator));
		File file = new File(filepath);
		if (!file.exists()) {
			file.mkdirs();
		}
	}

	public void put(String key, String value) {
		// Null keys are ignored; null values are stored but save leaves them out.
		if (key != null)
			values.put(key, value);
	}

	public void save() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {

			String filename = "/sdcard/winner/winner.dat";

			String content = "";
			Set<String> keys = values.keySet();
			for (String key : keys) {
				String value = values.get(key);
				// Null or empty values are left out, so those keys are gone after the next load.
				if (value == null || value.length() == 0)
					continue;
				content += key + "=" + value + "\n";
			}

			try {

				File file = new File(filename);
				FileOutputStream outputStream = new FileOutputStream(file);
				// getBytes encodes with the platform default charset, while loading decodes as
				// UTF-8.
				outputStream.write(content.getBytes());
				outputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void clear() {
		File file = new File("/sdcard/winner/winner.dat");
		// Deletes the file and empties the map; the instance stays usable.
		file.delete();
		values.clear();
	}

	public Map<String, String> getValues() {
		// Returns the live map, so changes made through it affect what save writes.
		return values;
	}

}
