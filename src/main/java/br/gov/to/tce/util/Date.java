/*
 * Extends java.util.Date with constructors from day, month and year or from text, field getters
 * through a Calendar, Portuguese month names and text formats. All of these use the default time
 * zone and locale.
 */
package br.gov.to.tce.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * java.util.Date com os atalhos de data usados pelo sistema. getMes() segue o Calendar (janeiro = 0);
 * o construtor (dia, mes, ano) e getSpelledMonth recebem o mes de 1 a 12.
 */
public class Date extends java.util.Date {

	private static final long serialVersionUID = 1L;

	private static final String[] MESES = {"janeiro", "fevereiro", "março", "abril", "maio", "junho", "julho",
			"agosto", "setembro", "outubro", "novembro", "dezembro"};

	public Date() {
		super();
	}

	public Date(long time) {
		super(time);
	}

	public Date(int dia, int mes, int ano) {
		// GregorianCalendar months start at 0, hence mes - 1; the calendar is lenient, so dia 31
		// in a 30-day month rolls into the next month.
		super(new java.util.GregorianCalendar(ano, mes - 1, dia).getTimeInMillis());
	}

	/**
	 * Aceita dd/MM/yyyy ou yyyy-MM-dd.
	 */
	public Date(String data) throws ParseException {
		// Any text without a slash is parsed as yyyy-MM-dd; text matching neither format throws
		// ParseException.
		super(new SimpleDateFormat(data.contains("/") ? "dd/MM/yyyy" : "yyyy-MM-dd").parse(data).getTime());
	}

	private int campo(int campo) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(this);
		return cal.get(campo);
	}

	public int getAno() {
		return campo(Calendar.YEAR);
	}

	public int getMes() {
		return campo(Calendar.MONTH);
	}

	public int getDia() {
		return campo(Calendar.DAY_OF_MONTH);
	}

	public String toStringDate() {
		return new SimpleDateFormat("dd/MM/yyyy").format(this);
	}

	public String toStringDateAndHour() {
		return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(this);
	}

	public String getDateCompleteText() {
		// getMes is 0-based, so adding 1 gives the 1 to 12 index that getSpelledMonth expects.
		return getDia() + " de " + getSpelledMonth(getMes() + 1) + " de " + getAno() + " "
				+ new SimpleDateFormat("HH:mm:ss").format(this);
	}

	public void addMinutes(int minutos) {
		// 60000L keeps the product in long, so large minute counts don't overflow int; negative
		// values move the time back.
		setTime(getTime() + minutos * 60000L);
	}

	public boolean isBiggerThan(java.util.Date data) {
		return compareTo(data) > 0;
	}

	public static String getSpelledMonth(int mes) {
		// A mes outside 1 to 12 throws ArrayIndexOutOfBoundsException.
		return MESES[mes - 1];
	}

	/**
	 * O ano de uma data; null quando o objeto nao e data.
	 */
	public static Integer getAno(Object data) {
		return data instanceof java.util.Date ? new Date(((java.util.Date) data).getTime()).getAno() : null;
	}

	public static java.sql.Date getSqlDate(long time) {
		return new java.sql.Date(time);
	}
}
