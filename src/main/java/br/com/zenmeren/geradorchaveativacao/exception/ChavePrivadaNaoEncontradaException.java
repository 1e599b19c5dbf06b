/*
 * Checked exception raised when the private key cannot be recovered, so callers must handle its
 * absence.
 */
package br.com.zenmeren.geradorchaveativacao.exception;

public class ChavePrivadaNaoEncontradaException extends Exception {

	public ChavePrivadaNaoEncontradaException() {
		super();
	}

	public ChavePrivadaNaoEncontradaException(String message) {
		super(message);
	}

	public ChavePrivadaNaoEncontradaException(String message, Throwable cause) {
		super(message, cause);
	}

}
