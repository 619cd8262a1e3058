package br.gov.to.tce.castor.arquivo;

/**
 * Stand-in for the CASTOR store's file object: the bytes of one kept file.
 */
public class ObjetoCastor {

	private final byte[] bytes;

	public ObjetoCastor(byte[] bytes) {
		this.bytes = bytes;
	}

	public byte[] getBytes() {
		return bytes;
	}
}
