/*
 * Serializable holder for a signer's data that Gson writes as JSON; dataAssinatura goes through
 * the nested DataAdapter as an ISO string.
 */
package br.gov.to.tce.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * Assinatura de uma remessa (nome, cargo e cpf do signatário e a data), montada à mão a partir de
 * consulta nativa; não é uma entidade.
 */
public class SituacaoAssinatura implements Serializable {

	private static final long serialVersionUID = 6842671984574129234L;

	private String nome;

	private String cargo;

	private String cpf;

	// No Java 17 o Gson não acessa os campos internos de LocalDateTime; grava o texto ISO.
	@JsonAdapter(DataAdapter.class)
	private LocalDateTime dataAssinatura;

	public SituacaoAssinatura() {
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getCargo() {
		return cargo;
	}

	public void setCargo(String cargo) {
		this.cargo = cargo;
	}

	public String getCpf() {
		return cpf;
	}

	public void setCpf(String cpf) {
		this.cpf = cpf;
	}

	public LocalDateTime getDataAssinatura() {
		return dataAssinatura;
	}

	public void setDataAssinatura(LocalDateTime dataAssinatura) {
		this.dataAssinatura = dataAssinatura;
	}

	public static class DataAdapter extends TypeAdapter<LocalDateTime> {

		@Override
		public void write(JsonWriter out, LocalDateTime value) throws IOException {
			// toString drops zero seconds, e.g. 10:15:00 on 2020-01-31 is written as
			// 2020-01-31T10:15, unlike LocalDateTimeSerializer's 2020-01-31T10:15:00.
			out.value(value.toString());
		}

		@Override
		public LocalDateTime read(JsonReader in) throws IOException {
			// LocalDateTime.parse accepts what write produces, with or without seconds and
			// fractions, so values round-trip unchanged.
			return LocalDateTime.parse(in.nextString());
		}
	}
}
