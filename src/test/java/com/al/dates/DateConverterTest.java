/*
 * Checks the DateConverter helpers by formatting and parsing fixed dates, mainly leap day
 * 2024-02-29 and early January 2024, which starts on a Monday. Only todayAsText reads the clock;
 * the other tests build their dates with getDateTime(String).
 */
package com.al.dates;

import static org.junit.jupiter.api.Assertions.*;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

class DateConverterTest {

	@Test
	void todayAsText() throws Exception {
		String today = DateConverter.getDate();
		assertTrue(today.matches("\\d{4}-\\d{2}-\\d{2}"));
		assertEquals(today.replace("-", "/"), DateConverter.getToday(DateConverter.FORMAT_ENGLISH_ONLY_DATE, "/"));
		assertTrue(DateConverter.getTime().matches("\\d{2}:\\d{2}:\\d{2}"));
		assertTrue(DateConverter.getDateTime().startsWith(today + " "));
		// The Spanish date-time text is expected to begin with today's date in dd-MM-yyyy form,
		// its first ten characters.
		assertEquals(DateConverter.dateEnglishToSpanishWithoutTime(today), DateConverter.getDateTimeSpanish().substring(0, 10));
		assertEquals(today + " 00:00:00", DateConverter.getDateTimeInitTime());
		assertEquals(today + " 23:59:59", DateConverter.getDateTimeEndTime());
		Exception e = assertThrows(Exception.class, () -> DateConverter.getToday("", "/"));
		assertEquals("Date format is required", e.getMessage());
	}

	@Test
	void formatAndParse() throws Exception {
		Date date = DateConverter.getDateTime("2024-02-29 13:45:10");
		assertEquals("2024-02-29 13:45:10", DateConverter.getDateTime(date));
		assertEquals("2024-02-29", DateConverter.getDate(date));
		// A date-only string parses to midnight of that day. A null Date formats as an empty
		// string, while a null String parses to null.
		assertEquals(DateConverter.getDateTime("2024-02-29 00:00:00"), DateConverter.getDate("2024-02-29"));
		assertEquals("", DateConverter.getDate((Date) null));
		assertNull(DateConverter.getDateTime((String) null));
	}

	@Test
	void startAndEndOfDay() throws Exception {
		Date date = DateConverter.getDateTime("2024-02-29 13:45:10");
		assertEquals("2024-02-29 00:00:00", DateConverter.getDateTimeInitTime(date));
		assertEquals("2024-02-29 23:59:59", DateConverter.getDateTimeEndTime(date));
		assertEquals("2024-02-29 00:00:00", DateConverter.getDateTimeBeginTime("2024-02-29"));
		assertEquals("2024-02-29 23:59:59", DateConverter.getDateTimeEndTime("2024-02-29"));
	}

	@Test
	void spanishAndEnglishDates() throws Exception {
		assertEquals("2010-04-21", DateConverter.dateSpanishToEnglishWithoutTime("21-04-2010"));
		assertEquals("21-04-2010", DateConverter.dateEnglishToSpanishWithoutTime("2010-04-21"));
		assertThrows(ParseException.class, () -> DateConverter.dateSpanishToEnglishWithoutTime("abril"));
	}

	@Test
	void sameDay() throws Exception {
		Date morning = DateConverter.getDateTime("2024-02-29 00:00:01");
		assertTrue(DateConverter.datesSameDay(morning, DateConverter.getDateTime("2024-02-29 23:59:59")));
		assertFalse(DateConverter.datesSameDay(morning, DateConverter.getDateTime("2024-03-01 00:00:01")));
	}

	@Test
	void daysBetweenDates() throws Exception {
		Date mon = DateConverter.getDateTime("2024-01-01 10:00:00");
		// Half a second after Wednesday 09:00 is less than 48 hours after Monday 10:00, yet both
		// counts are expected to be 2, so the count follows calendar days.
		Date wed = new Date(DateConverter.getDateTime("2024-01-03 09:00:00").getTime() + 500);
		assertEquals(2, DateConverter.differenceDaysBetweenDatesIncludedWeekend(mon, wed));
		assertEquals(2, DateConverter.differenceDaysBetweenDatesWithoutWeekend(mon, wed));
		Date fri = DateConverter.getDateTime("2024-01-05 18:00:00");
		Date nextMon = DateConverter.getDateTime("2024-01-08 08:00:00");
		// Friday 5 to Monday 8 January spans 3 calendar days; leaving out Saturday and Sunday
		// leaves 1.
		assertEquals(3, DateConverter.differenceDaysBetweenDatesIncludedWeekend(fri, nextMon));
		assertEquals(1, DateConverter.differenceDaysBetweenDatesWithoutWeekend(fri, nextMon));
		// Reversed order yields 0, not a negative count.
		assertEquals(0, DateConverter.differenceDaysBetweenDatesIncludedWeekend(nextMon, fri));
	}

	@Test
	void moveByDays() throws Exception {
		Date date = DateConverter.getDateTime("2024-01-01 10:00:00");
		// Going back 30 days from 1 January takes one day to 31 December and 29 more to 2
		// December; the 10:00 time is kept both ways.
		assertEquals("2024-01-31 10:00:00", DateConverter.getDateTime(DateConverter.increaseDaysToDate(date, 30)));
		assertEquals("2023-12-02 10:00:00", DateConverter.getDateTime(DateConverter.reduceDaysToDate(date, 30)));
	}

	@Test
	void sundaysBetweenDates() throws Exception {
		Date mon = DateConverter.getDateTime("2024-01-01 10:00:00");
		List<Date> sundays = DateConverter.getListSundaysBetweenDates(mon, DateConverter.getDateTime("2024-01-14 10:00:00"));
		// From Monday 1 January the Sundays are the 7th and the 14th. The 14th is also the end
		// date, so the end counts as part of the range.
		assertEquals(2, sundays.size());
		assertEquals("2024-01-07 10:00:00", DateConverter.getDateTime(sundays.get(0)));
		assertEquals("2024-01-14 10:00:00", DateConverter.getDateTime(sundays.get(1)));
		// A range with no Sunday gives null, not an empty list.
		assertNull(DateConverter.getListSundaysBetweenDates(mon, DateConverter.getDateTime("2024-01-06 10:00:00")));
	}

	@Test
	void julianDayAndLeapYears() throws Exception {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(DateConverter.getDateTime("2023-02-01 12:00:00"));
		// 1 February is day 31 + 1 = 32, padded to three digits; 31 December of leap year 2024 is
		// day 366.
		assertEquals("032", DateConverter.getDateJuliana(calendar));
		calendar.setTime(DateConverter.getDateTime("2024-12-31 12:00:00"));
		assertEquals("366", DateConverter.getDateJuliana(calendar));
		assertTrue(DateConverter.isLeapYear(2024));
		// 2000 is a leap year as a multiple of 400; 1900, a multiple of 100 but not of 400, is
		// not.
		assertTrue(DateConverter.isLeapYear(2000));
		assertFalse(DateConverter.isLeapYear(1900));
		assertFalse(DateConverter.isLeapYear(2023));
	}
}
