/*
 * Encrypts the text of an activation-key DTO with Cripto, using the private key obtained from the
 * injected GerenciadorChave. A missing private key is logged and gives a null result instead of an
 * exception.
 */
package br.com.zenmeren.geradorchaveativacao.impl;

import br.com.zenmeren.chaveativacao.ChaveAtivacaoDTO;
import br.com.zenmeren.geradorchaveativacao.Encriptador;
import br.com.zenmeren.geradorchaveativacao.GerenciadorChave;
import br.com.zenmeren.geradorchaveativacao.exception.ChavePrivadaNaoEncontradaException;
import br.com.zenmeren.util.Cripto;

import java.security.PrivateKey;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EncriptadorImpl implements Encriptador {

	private static final Logger LOG = LoggerFactory.getLogger(EncriptadorImpl.class);

	private final GerenciadorChave gerenciadorChave;

	public EncriptadorImpl(GerenciadorChave gerenciadorChave) {
		this.gerenciadorChave = gerenciadorChave;
	}

	@Override
	public String encriptar(ChaveAtivacaoDTO chaveAtivacaoDTO) {
		
		LOG.info("Iniciando processo de encriptação da chave de ativação");
		
		String chaveAtivacao = null;
		
		// The DTO's toString output is exactly what gets encrypted.
		String texto = chaveAtivacaoDTO.toString();
		
		try {
			
			LOG.debug("Recuperando chave privada para realizar encriptação;");
			// The key is fetched anew on every call, not cached.
			PrivateKey pk = gerenciadorChave.recuperarChavePrivada();
			
			Cripto cripto = new Cripto();

			chaveAtivacao = cripto.encriptar(texto, pk);
			
			LOG.debug("Chave de ativação gerada com sucesso.");
			
		} catch (ChavePrivadaNaoEncontradaException e) {
			
			// Because the exception stops here, callers must check the result for null.
			LOG.error("Ocorreu um erro ao tentar recuperar a Chave Privada. Vou retornar nulo: " + e.getMessage(), e);
	
		}
		
		return chaveAtivacao;
	}

}
