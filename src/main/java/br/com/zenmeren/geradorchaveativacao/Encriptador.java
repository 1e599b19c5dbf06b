/*
 * Contract that turns an activation-key DTO into its encrypted string.
 */
package br.com.zenmeren.geradorchaveativacao;

import br.com.zenmeren.chaveativacao.ChaveAtivacaoDTO;

public interface Encriptador {

    public String encriptar(ChaveAtivacaoDTO chaveAtivacaoDTO);

}
