/*
 * Static helpers that format and parse dates with SimpleDateFormat in the default time zone, and
 * that do day arithmetic: same-day checks, day counts between dates, day-of-year numbers, leap
 * years, shifting by whole days and listing Sundays. Every call builds its own formatter or
 * Calendar, so calls share no state and need no particular order. Date-to-String methods return an
 * empty string for null input. String-to-Date methods return null for null input and throw
 * ParseException on text that does not match their pattern.
 */
package com.al.dates;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class DateConverter {
	public final static String FORMAT_SPANISH_DATETIME="dd-MM-yyyy HH:mm:ss";
	public final static String FORMAT_ENGLISH_DATETIME="yyyy-MM-dd HH:mm:ss";
	public final static String FORMAT_ENGLISH_ONLY_DATE="yyyy-MM-dd";
	public final static String FORMAT_SPANISH_ONLY_DATE="dd-MM-yyyy";
	public final static String FORMAT_ONLY_TIME="HH:mm:ss";
	/**
	 * The time part has no pattern letters, so it is copied literally: any date formats as its own
	 * day followed by 00:00:00, and END_TIME likewise always ends in 23:59:59.
	 */
	public final static String FORMAT_ENGLISH_DATETIME_INIT_TIME = "yyyy-MM-dd 00:00:00";	
	public final static String FORMAT_ENGLISH_DATETIME_END_TIME = "yyyy-MM-dd 23:59:59";
	/**
	 * Equals 86,400,000; the day-shift methods below add or subtract exactly this many
	 * milliseconds per day.
	 */
	public final static long MILISEGUNDOS_POR_DIA = 24 * 60 * 60 * 1000;
	
	/**
	 * Private so the class is used only through its static members.
	 */
	private DateConverter(){}
	
	
	/**
	 * Formats the current moment with the given pattern. When a non-empty separator is given,
	 * every hyphen in the pattern is replaced first, so "dd-MM-yyyy" with "/" formats as
	 * dd/MM/yyyy. A null or empty pattern raises Exception, and an invalid pattern fails in the
	 * SimpleDateFormat constructor and is passed on.
	 */
	public static String getToday(String formatDate, String separatorDate) throws Exception{
		String today=null;
		
		try{
			if(formatDate==null || formatDate.equals("")){
				throw new Exception("Date format is required");
			}
			
			if(separatorDate!=null && !separatorDate.equals("")){
				formatDate=formatDate.replace("-", separatorDate);
			}
			
			SimpleDateFormat sdf=new SimpleDateFormat(formatDate);
			today=sdf.format(new Date());
			
		}catch(Exception e){
			throw e;
		}
		return today;
	}
	
	public static String getDateTime (Date dateTime) {
		String result = "";		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		if (dateTime != null) {
			result = sdf.format(dateTime); 
		}
		return result;
	}
	
	/**
	 * Returns null only for null input; text that does not start with a yyyy-MM-dd HH:mm:ss value
	 * throws ParseException.
	 */
	public static Date getDateTime (String dateTime) throws ParseException {
		Date result = null;
		if (dateTime != null) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			result = sdf.parse(dateTime); 
		}
		return result;
	}
	
	public static String getDate (Date date) {
		String result = "";		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		if (date != null) {
			result = sdf.format(date); 
		}
		return result;
	}
	
	public static Date getDate (String date) throws ParseException {
		Date result = null;
		if (date != null) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			result = sdf.parse(date); 
		}
		return result;
	}
	
	public static String getDateTimeSpanish(){
		SimpleDateFormat sdf=new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
		Calendar cal=Calendar.getInstance();
		
		String date=sdf.format(cal.getTime());
		
		return date;
		
	}
	
	/**
	 * Keeps only the day of the given date: the result ends in 00:00:00 whatever its time was, or
	 * is empty for null.
	 */
	public static String getDateTimeInitTime (Date dateTime) {
		String result = "";
		SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_ENGLISH_DATETIME_INIT_TIME);
		if (dateTime != null) {
			result = sdf.format(dateTime); 
		}
		return result;
	}
	
	public static String getDateTimeInitTime () {	
		SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_ENGLISH_DATETIME_INIT_TIME);
		String result = sdf.format(new Date());
		return result;
	}
	
	public static String getDateTimeEndTime (){
		SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_ENGLISH_DATETIME_END_TIME);		
		String result = sdf.format(new Date());	
		return result;
	}
	
	/**
	 * Appends the start-of-day time to text expected in yyyy-MM-dd form without parsing or
	 * checking it, so "2010-04-21" becomes "2010-04-21 00:00:00".
	 */
	public static String getDateTimeBeginTime(String date){	
		String result = date + " 00:00:00";
		return result;
	}
	
	public static String getDateTimeEndTime(String date){
		String result = date + " 23:59:59";	
		return result;
	}
	
	public static String getDateTimeEndTime(Date dateTime) {
		String result = "";
		SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_ENGLISH_DATETIME_END_TIME);
		if (dateTime != null) {
			result = sdf.format(dateTime); 
		}
		return result;
	}
	
	// Funcion para comprobar si dos datos de tipo Date, pertencen al mismo dia
	public static boolean datesSameDay (Date date1, Date date2) {
		// Compares year and day of year in the default time zone, so any two times within the same
		// local day match; both dates must be non-null, since setTime reads them.
		Calendar cal1 = Calendar.getInstance();
		Calendar cal2 = Calendar.getInstance();
		cal1.setTime(date1);
		cal2.setTime(date2);
		boolean result = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
		return result;
	}
	
	/**
	 * Counts the days from dateBegin's day up to but not including dateEnd's day, skipping
	 * Saturdays and Sundays. From a Monday to the next Monday the loop visits Monday through
	 * Sunday and gives 5. It gives 0 when the end day is not after the start day.
	 */
	public static int differenceDaysBetweenDatesWithoutWeekend (Date dateBegin, Date dateEnd) {
		int result = 0;
		Calendar calIni = Calendar.getInstance();
		Calendar calFin = Calendar.getInstance();
		
		// Works on clones so the caller's dates keep their time. Hours, minutes and seconds are
		// cleared here and milliseconds on the Calendars below, so both values sit at local
		// midnight and the loop counts whole days.
		Date fechaComienzo = (Date) dateBegin.clone();
		fechaComienzo.setHours(0);
		fechaComienzo.setMinutes(0);
		fechaComienzo.setSeconds(0);
		
		Date fechaFinal = (Date) dateEnd.clone();
		fechaFinal.setHours(0);
		fechaFinal.setMinutes(0);
		fechaFinal.setSeconds(0);
		
		calIni.setTime(fechaComienzo);
		calFin.setTime(fechaFinal);
		calIni.set(Calendar.MILLISECOND, 0);
		calFin.set(Calendar.MILLISECOND, 0);
		while (calIni.before(calFin)) {
			if (Calendar.SATURDAY != calIni.get(Calendar.DAY_OF_WEEK) && Calendar.SUNDAY != calIni.get(Calendar.DAY_OF_WEEK)) {
				result ++;
			}
			calIni.add(Calendar.DAY_OF_MONTH, 1);
		}
		return result;
	}
	
	/**
	 * Same walk as the method above but counts every day, so Monday to the next Monday gives 7.
	 */
	public static int differenceDaysBetweenDatesIncludedWeekend(Date dateBegin, Date dateEnd) {
		int result = 0;
		Calendar calIni = Calendar.getInstance();
		Calendar calFin = Calendar.getInstance();
		
		Date fechaComienzo = (Date) dateBegin.clone();
		fechaComienzo.setHours(0);
		fechaComienzo.setMinutes(0);
		fechaComienzo.setSeconds(0);
		
		Date fechaFinal = (Date) dateEnd.clone();
		fechaFinal.setHours(0);
		fechaFinal.setMinutes(0);
		fechaFinal.setSeconds(0);
		
		calIni.setTime(fechaComienzo);
		calFin.setTime(fechaFinal);
		calIni.set(Calendar.MILLISECOND, 0);
		calFin.set(Calendar.MILLISECOND, 0);
		while (calIni.before(calFin)) {
			result ++;
			calIni.add(Calendar.DAY_OF_MONTH, 1);
		}
		return result;
	}
	
	//Convierte la fecha de formato espanol (dia-mes-anyo) a formato ingles (anyo-mes-dia) SIN TENER EN CUENTA LA HORA.
	//Ej: fecha en formato espanol: 21-04-2010 . Ej: fecha en formato ingles: 2010-04-21 
	public static String dateSpanishToEnglishWithoutTime(String fecha) throws ParseException{
		
		String result = "";
		
		SimpleDateFormat sdfEnglish = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat sdfSpanish = new SimpleDateFormat("dd-MM-yyyy");
		
		try{	
			// Any text that does not start with a dd-MM-yyyy date throws ParseException to the
			// caller; the parsed midnight time never reaches the output.
			Date date = sdfSpanish.parse(fecha);
			result = sdfEnglish.format(date);
		}
		catch(ParseException e){
			throw e;
		}		
		return result;
	}
	
	//Convierte la fecha de formato ingles (anyo-mes-dia) a formato espanol (dia-mes-anyo) SIN TENER EN CUENTA LA HORA.
	//Ej: fecha en formato ingles: 2010-04-21 . Ej: fecha en formato espanol: 21-04-2010 
	public static String dateEnglishToSpanishWithoutTime(String fecha) throws ParseException{
		
		String result = "";
		
		SimpleDateFormat sdfEnglish = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat sdfSpanish = new SimpleDateFormat("dd-MM-yyyy");
		
		try{	
			// Mirror of the conversion above: yyyy-MM-dd is parsed and only the day, month and
			// year are written back.
			Date date = sdfEnglish.parse(fecha);
			result = sdfSpanish.format(date);
		}
		catch(ParseException e){
			throw e;
		}		
		return result;
	}
	
	/**
	 * Whole days elapsed since 1 January, truncated by integer division and then zero-padded to
	 * three digits, in leap years as in others. For 1 February: 31 + 1 = 32, giving "032".
	 */
	public static String getDateJuliana (Calendar calendar) {
		//fecha del calendario recibido
		Date fecha = calendar.getTime();
		// Milliseconds since the epoch for the given instant, compared below against 1 January of
		// that calendar's year.
		long fechaLong = fecha.getTime();		
		//fecha de inicio del anyo (1 de enero a las 00:00:00)
		Calendar calendarLocal = Calendar.getInstance();
		// getInstance starts at the current moment in the default time zone, so every field below
		// the year is set explicitly to reach 1 January 00:00:00.000.
		calendarLocal.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
		calendarLocal.set(Calendar.MONTH,Calendar.JANUARY);
		calendarLocal.set(Calendar.DATE,1);
		calendarLocal.set(Calendar.HOUR_OF_DAY,0);
		calendarLocal.set(Calendar.MINUTE,0);
		calendarLocal.set(Calendar.SECOND,0);
		calendarLocal.set(Calendar.MILLISECOND,0);		
		Date fechaLocal = calendarLocal.getTime();
		long fechaLocalLong = fechaLocal.getTime();		
		//Resta de dif en longs
		long diferencia = fechaLong - fechaLocalLong;
		//dia Juliano
		long fechaJulianaLong = diferencia / MILISEGUNDOS_POR_DIA;
		// The +1 makes 1 January day 1 rather than day 0.
		String fechaJuliana = Long.toString(fechaJulianaLong + 1);
		// "5" becomes "005" and "45" becomes "045"; values from 100 up to 366 are left as they
		// are.
		if(fechaJuliana.length()==1){			
			fechaJuliana = "00"+ fechaJuliana;
		}else if(fechaJuliana.length()==2){
			fechaJuliana = "0"+fechaJuliana;
		}
		return fechaJuliana;
	}
	
	/**
	 * Gregorian rule: divisible by 4 and either not by 100 or by 400, so 2024 and 2000 are leap
	 * years and 1900 is not.
	 */
	public static boolean isLeapYear (int year) {	
		boolean result = false;		
		if( (year % 4) == 0){
			if( (year % 100) != 0 || (year % 400) == 0){
				result  = true;			
			}
		}
		return result;
	}
	
	public static Date increaseDaysToDate (Date date, int days) {
		// Moves by days × 86,400,000 ms computed in long, so large counts do not overflow int; a
		// negative count moves backwards.
		long dateIncreaseMilliseconds = date.getTime() + ((long)days * MILISEGUNDOS_POR_DIA);
		return new Date(dateIncreaseMilliseconds);
	}
	
	public static Date reduceDaysToDate (Date date, int days) {
		// Mirror of increaseDaysToDate, subtracting the same fixed amount per day.
		long dateReducedMilliseconds =  date.getTime() - ((long)days * MILISEGUNDOS_POR_DIA);
		return new Date(dateReducedMilliseconds);
	}
	
	//Devuelve la lista de domingos entre las dos fechas (ambas incluidas), o null si no hay ninguno
	public static List<Date> getListSundaysBetweenDates(Date startDate, Date endDate){
		List <Date> listSundaysFound = null;
		
		// Steps one calendar day at a time from startDate, keeping its time of day, so each Sunday
		// added carries startDate's hours. The loop ends once the current value is after endDate,
		// so a Sunday endDate earlier in the day than startDate is not included, and a start after
		// the end yields null.
		GregorianCalendar gcal = new GregorianCalendar();
		
		gcal.setTime(startDate);
		while (!gcal.getTime().after(endDate)) {
			// getTime returns a new Date each time, so later add calls do not change dates already
			// in the list.
			Date d = gcal.getTime();
			
			if(gcal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY){
				if(listSundaysFound==null){
					listSundaysFound = new ArrayList<Date>();
				}
				listSundaysFound.add(d);
			}
			gcal.add(Calendar.DAY_OF_YEAR, 1);
		}
		
		return listSundaysFound;			
	}
	
	/**
	 * Current-moment formatters: time only here, then date only, then date with time.
	 */
	public static String getTime(){
		SimpleDateFormat sdf=new SimpleDateFormat("HH:mm:ss");
		String result = sdf.format(new Date());
		return result;
	}
	
	public static String getDate(){
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
		String result = sdf.format(new Date());
		return result;
	}
	
	public static String getDateTime(){
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String result = sdf.format(new Date());
		return result;
	}
}
