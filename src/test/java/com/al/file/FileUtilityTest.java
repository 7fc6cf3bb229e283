/*
 * Exercises FileUtility in a temporary directory that JUnit creates anew for each test. It covers
 * folder creation and date-based paths, JSON conversion, stack trace text, file merging and
 * reading, Base64 storage and string splitting.
 */
package com.al.file;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.al.dates.DateConverter;

class FileUtilityTest {
	@TempDir
	File dir;

	/**
	 * Has only a private field and no getter, yet the test expects that field in the JSON.
	 */
	static class Persona {
		private String nombre = "Ana";
	}

	@Test
	void foldersAndDatedPath() throws Exception {
		File ruta = new File(dir, "a/b");
		FileUtility.crearRuta(ruta.getPath());
		assertTrue(ruta.isDirectory());
		// The dated path is the root plus today's date in yyyy-M-d form with slashes between the
		// parts, so month and day are not zero-padded.
		assertEquals("repo/" + DateConverter.getToday("yyyy-M-d", "/"), FileUtility.crearRouteByTime("repo"));
	}

	@Test
	void anyObjectAsJson() throws Exception {
		assertEquals("[\"a\",\"b\"]", FileUtility.convertAnyObjectToJson(Arrays.asList("a", "b")));
		assertEquals("{\"k\":1}", FileUtility.convertAnyObjectToJson(Collections.singletonMap("k", 1)));
		assertEquals("{\"nombre\":\"Ana \"}", FileUtility.convertAnyObjectToJson(new Persona()));
	}

	@Test
	void stackTraceAsText() {
		String trace = FileUtility.getStringFromException(new IllegalStateException("boom"));
		assertTrue(trace.startsWith("java.lang.IllegalStateException: boom"));
		assertTrue(trace.contains("at com.al.file.FileUtilityTest.stackTraceAsText"));
	}

	@Test
	void mergeTwoFiles() throws Exception {
		File one = new File(dir, "one.txt");
		File two = new File(dir, "two.txt");
		File merged = new File(dir, "merged.txt");
		FileUtils.writeStringToFile(one, "uno\n", "UTF-8");
		FileUtils.writeStringToFile(two, "dos\n", "UTF-8");
		// merged.txt already holds a line that must not survive, so the output file is expected to
		// be replaced, not appended to.
		FileUtils.writeStringToFile(merged, "old\n", "UTF-8");
		assertTrue(FileUtility.mergeTwoFiles(one.getPath(), two.getPath(), merged.getPath()));
		assertEquals("uno\ndos\n", FileUtility.getStringFromFile(merged.getPath()));
	}

	@Test
	void readText() throws Exception {
		// CRLF is expected to become LF, and the last line also gets a trailing newline.
		assertEquals("a\nb\n", FileUtility.convertStreamToString(new ByteArrayInputStream("a\r\nb".getBytes("UTF-8"))));
	}

	@Test
	void saveBase64FileAndReadItBack() throws Exception {
		String saved = FileUtility.saveFileIntoRepository(dir.getPath(), "f.txt", "aG9sYQ==", false);
		assertEquals("hola", FileUtils.readFileToString(new File(saved), "UTF-8"));
		assertEquals("aG9sYQ==", FileUtility.getBase64FromFile(saved));

		// With the flag set, the file is expected under the dated folder that crearRouteByTime
		// builds for the same root.
		String dated = FileUtility.saveFileIntoRepository(dir.getPath(), "g.txt", "aG9sYQ==", true);
		assertEquals(new File(FileUtility.crearRouteByTime(dir.getPath()), "g.txt"), new File(dated));
		assertEquals("hola", FileUtils.readFileToString(new File(dated), "UTF-8"));

		// A name that climbs out of the target folder is expected to be refused, and nothing may
		// be written in the parent folder.
		assertThrows(IllegalArgumentException.class,
				() -> FileUtility.saveFileIntoRepository(new File(dir, "sub").getPath(), "../x.txt", "aG9sYQ==", false));
		assertFalse(new File(dir, "x.txt").exists());
	}

	@Test
	void splitText() {
		// Empty pieces at the end are expected to be dropped.
		assertEquals(Arrays.asList("a", "b"), FileUtility.splitStringToList("a,b,,", ","));
	}
}
