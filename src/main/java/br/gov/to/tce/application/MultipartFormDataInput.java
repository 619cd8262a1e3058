package br.gov.to.tce.application;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.GenericType;

/**
 * Adds form-data access to multipart input: parts grouped by name, and a named part read as a
 * class or generic type.
 */
public interface MultipartFormDataInput extends MultipartInput {
	Map<String, List<InputPart>> getFormDataMap();
	<T> T getFormDataPart(final String key, final Class<T> rawType, final Type type) throws IOException;
	<T> T getFormDataPart(final String key, final GenericType<T> type) throws IOException;

}
