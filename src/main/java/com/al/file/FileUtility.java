/*
 * Static helpers for file-system and text work: building and creating dated directory paths,
 * decoding Base64 into files and encoding files back, reading streams and files as text, joining
 * two files, turning objects or exceptions into strings, and splitting text.
 * saveFileIntoRepository relies on crearRouteByTime and crearRuta to place output under a
 * year/month/day subfolder, and getStringFromFile hands its stream to convertStreamToString. The
 * class keeps no state; each method works only on its arguments and the file system.
 */
package com.al.file;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.io.FileUtils;

public class FileUtility {
	
	/**
	 * Creates all missing parent directories; a failed mkdirs is only printed, not thrown, so
	 * callers cannot tell the path is missing.
	 */
	public static void crearRuta(String ruta) {
		System.out.println("RUTA " + ruta);

		File file = new File(ruta);
		if (!file.exists()) {
			if (file.mkdirs()) {
				System.out.println("Ruta creada " + ruta);
			} else {
				System.out.println("Ruta no creada " + ruta);
			}
		} else {
			System.out.println("La ruta ya existe " + ruta);
		}
	}

	public static String crearRouteByTime(String ruta) {

		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);

		// Calendar months count from zero, so one is added; nothing is zero-padded, so month index
		// 2 and day 5 give ruta/<year>/3/5.
		String month = String.valueOf(cal.get(Calendar.MONTH) + 1);
		int day = cal.get(Calendar.DAY_OF_MONTH);
		String route = ruta + "/" + year + "/" + month + "/" + day;

		return route;
	}
	
	public static String convertAnyObjectToJson(Object myObject) throws Exception {
		Gson g = new Gson();
		String result = "";

		try {
			// Collections and maps go straight to Gson; any other object becomes a flat map of its
			// own declared fields (not inherited ones) to text, so nested objects appear as their
			// toString. A null argument reaches getClass and throws NullPointerException.
			if(myObject instanceof Collection) {
				result = g.toJson(myObject);
			}else if(myObject instanceof Map) {
				result = g.toJson(myObject);
			}else {
				Class aClass = myObject.getClass();
				Field[] declaredFields = aClass.getDeclaredFields(); //fields including private
				Map<String, String> fieldValues = new HashMap<String, String>();
				
				for(Field field : declaredFields) {
					field.setAccessible(true); //because our fields are private
					Object[] arguments = {
							field.getName(),
							String.valueOf(field.get(myObject))
					};
					
					// Only argument 1 is used, so each entry is the value text plus a trailing
					// space; a field holding 3 is stored as "3 ".
					String template = "{1} ";
					String fieldValue = MessageFormat.format(template, arguments);
					
					fieldValues.put(field.getName(), fieldValue);
					
				}
				result = g.toJson(fieldValues);
			}

			return result;
			
		}catch(Exception e) {
			throw e;
		}

	}

	public static String getStringFromException(Exception ex) {

		StringWriter errors = new StringWriter();
		// Captures the whole printed stack trace, including any causes, as one string.
		ex.printStackTrace(new PrintWriter(errors));

		return errors.toString();

	}
	
	public static boolean mergeTwoFiles(String pathFileOne, String pathFileTwo ,String pathFileMerged) throws Exception {
		
		boolean result = false;
		

		try {

			File fileOne = new File(pathFileOne);
			File fileTwo = new File(pathFileTwo);
			File fileMerged = new File(pathFileMerged);
			
			
			// Both inputs are read fully into memory with the platform default charset before
			// anything is written.
			String fileOneStr = FileUtils.readFileToString(fileOne);
			String fileTwoStr = FileUtils.readFileToString(fileTwo);
			
			// The first write creates or truncates the target and the second appends, so file
			// two's text follows file one's with no separator.
			FileUtils.writeStringToFile(fileMerged, fileOneStr);	
			FileUtils.writeStringToFile(fileMerged, fileTwoStr, true);
			
			result = true;
			
			return result;
			
			

		} catch (Exception e) {

			throw e;

		}

		
	}
	
	public static String convertStreamToString(InputStream is) throws Exception {

		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();

		String line = null;

		while ((line = reader.readLine()) != null) {

			// Every line, the last included, ends with "\n", so "\r\n" endings and a missing final
			// newline are both normalized.
			sb.append(line).append("\n");

		}

		reader.close();

		return sb.toString();

	}

	public static String getStringFromFile(String filePath) throws Exception {

		File file = new File(filePath);
		FileInputStream fis = new FileInputStream(file);

		try {

			return convertStreamToString(fis);

		} finally {

			// Make sure you close all streams.
			fis.close();

		}
	}

	public static String saveFileIntoRepository(String path, String nameFile, String base64File, boolean childByTime)
			throws Exception {

		FileOutputStream fileOutputStream = null;

		try {

			String finalPath = "";

			if (childByTime) {

				// crearRuta makes sure the dated folder exists; when childByTime is false, path
				// must already exist or the write fails.
				finalPath = crearRouteByTime(path);

				crearRuta(finalPath);

			} else {

				finalPath = path;

			}

			String pathImageSaved = finalPath + "//" + nameFile;

			byte[] byteFichero = Base64.decodeBase64(base64File);

			File fich = new File(pathImageSaved);

			// Canonical paths resolve ".." and links, so a name such as "../x" that would land
			// outside finalPath is refused before any file is created.
			File baseDir = new File(finalPath + "//").getCanonicalFile();
			if (!fich.getCanonicalFile().toPath().startsWith(baseDir.toPath())) {
				throw new IllegalArgumentException("Invalid file name: " + nameFile);
			}

			// createNewFile does nothing for an existing file; the stream below then overwrites it
			// from the start.
			fich.createNewFile();

			fileOutputStream = new FileOutputStream(fich);
			fileOutputStream.write(byteFichero);

			System.out.println("Image saved: " + pathImageSaved);

			return pathImageSaved;

		} catch (Exception e) {

			throw e;

		} finally {

			if (fileOutputStream != null) {

				fileOutputStream.close();

			}

		}

	}

	public static String getBase64FromFile(String path) throws Exception {

		String fileResult = null;
		File fileToEncode = null;
		FileInputStream fileInputStream = null;
		try {

			fileToEncode = new File(path);
			fileInputStream = new FileInputStream(fileToEncode);
			byte[] binaryData = new byte[(int) fileToEncode.length()];
			fileInputStream.read(binaryData);
			fileResult = Base64.encodeBase64String(binaryData);

			return fileResult;

		} catch (Exception e) {

			throw e;

		} finally {

			if (fileInputStream != null) {

				fileInputStream.close();

			}

		}

	}
	
	public static List<String> splitStringToList(String stringToSplit, String separatorCharacter) {
		
		List<String> listResult = new ArrayList<String>();
		
		// The separator is a regular expression, so "." or "|" must be escaped; trailing empty
		// items are dropped, so "a,b,," split on "," gives [a, b].
		String[] itemsSplited = stringToSplit.split(separatorCharacter);
		
		listResult.addAll(Arrays.asList(itemsSplited));
		
		return listResult;
		
	}

}
