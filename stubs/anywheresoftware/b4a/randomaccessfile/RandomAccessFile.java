// Stand-in for the runtime that main.java calls: reads and writes bytes at a position of a file.
package anywheresoftware.b4a.randomaccessfile;

import java.io.File;
import java.io.IOException;

public class RandomAccessFile {
	private java.io.RandomAccessFile file;

	public void Initialize(String dir, String fileName, boolean readOnly) throws IOException {
		file = new java.io.RandomAccessFile(new File(dir, fileName), readOnly ? "r" : "rw");
	}

	public int ReadBytes(byte[] buffer, int start, int length, long position) throws IOException {
		file.seek(position);
		return Math.max(0, file.read(buffer, start, length));
	}

	public int WriteBytes(byte[] buffer, int start, int length, long position) throws IOException {
		file.seek(position);
		file.write(buffer, start, length);
		return length;
	}

	public long getSize() throws IOException {
		return file.length();
	}

	public void Close() throws IOException {
		file.close();
	}
}
