/*
 * Jackson serializer that writes LocalDateTime as one ISO local date-time string.
 */
package br.gov.to.tce.application;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Escreve LocalDateTime no JSON como texto ISO (yyyy-MM-ddTHH:mm:ss).
 */
public class LocalDateTimeSerializer extends JsonSerializer<LocalDateTime> {

	@Override
	public void serialize(LocalDateTime value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
		// Seconds are always printed and fractions only when nonzero, e.g. 10:15 on 2020-01-31
		// becomes 2020-01-31T10:15:00 and 10:15:00.5 becomes 2020-01-31T10:15:00.5.
		gen.writeString(value.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
	}
}
