/*
 * Supplies the private key for encryption; a missing key is reported by a checked exception.
 */
package br.com.zenmeren.geradorchaveativacao;

import br.com.zenmeren.geradorchaveativacao.exception.ChavePrivadaNaoEncontradaException;

import java.security.PrivateKey;

public interface GerenciadorChave {

    public PrivateKey recuperarChavePrivada() throws ChavePrivadaNaoEncontradaException;
}
