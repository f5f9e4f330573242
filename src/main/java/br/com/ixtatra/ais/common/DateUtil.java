/*
 * Converts date strings between the slash form day/month/year and the dash form year-month-day,
 * and checks whether a string is a valid slash date. The three getters each create a strict
 * (non-lenient) formatter on first call and then return that same shared instance to every later
 * caller. The two conversion methods instead build fresh formatters on each call with default
 * leniency. For example, getStringDateWithDash reorders the slash fields into year-month-day.
 */
package br.com.ixtatra.ais.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

	/**
	 * Stays null until the matching getter first runs, and is reused from then on.
	 */
	private static SimpleDateFormat dateAndHourFormatter;
	private static SimpleDateFormat dateOnlyFormatter;
	private static SimpleDateFormat dateOnlyParser;

	public static SimpleDateFormat getDateAndHourFormatter () {
		if (dateAndHourFormatter == null) {
			dateAndHourFormatter = new SimpleDateFormat("dd/MM/yyyy HH:mm",
					Locale.US);
			dateAndHourFormatter.setLenient(false);
		}
		return dateAndHourFormatter;
	}

	public static SimpleDateFormat getDateOnlyFormatter () {
		if (dateOnlyFormatter == null) {
			dateOnlyFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
			dateOnlyFormatter.setLenient(false);
		}
		return dateOnlyFormatter;
	}

	/**
	 * Returns null when the input does not match yyyy-MM-dd. Because these formatters are lenient,
	 * out-of-range fields roll over instead of failing: month 13 becomes January of the next year.
	 */
	public static String getStringDateWithSlash(String value){
		try{
			SimpleDateFormat dashFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
			SimpleDateFormat slashFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
			Date d = dashFormat.parse(value);
			return slashFormat.format(d);
		}catch (ParseException ex){
			ex.printStackTrace();
			return null;
		}
	}

	public static String getStringDateWithDash(String value){
		try{
			SimpleDateFormat dashFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
			SimpleDateFormat slashFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
			Date d = slashFormat.parse(value);
			return dashFormat.format(d);
		}catch (ParseException ex){
			ex.printStackTrace();
			return null;
		}
	}

	public static SimpleDateFormat getDateOnlyParser () {
		if (dateOnlyParser == null) {
			dateOnlyParser = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
			dateOnlyParser.setLenient(false);
		}
		return dateOnlyParser;
	}

	/**
	 * Uses the strict shared slash formatter, so an out-of-range day or month gives false. A null
	 * argument throws from trim() instead of returning false.
	 */
	public static boolean isValidDate (String inDate) {
		SimpleDateFormat dateFormat = getDateOnlyFormatter();
		try {
			dateFormat.parse(inDate.trim());
		}
		catch (ParseException pe) {
			return false;
		}
		return true;
	}
}
