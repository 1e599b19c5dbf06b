package br.com.zenmeren.chaveativacao;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Dados de uma chave de ativação a ser encriptada: CPF ou CNPJ, data limite e grupo do sistema.
 */
public class ChaveAtivacaoDTO {

    private final String cpfCnpj;

    private final Date dataLimite;

    private final String sistema;

    /**
     * @param cpfCnpj os dígitos do CPF ou CNPJ.
     * @param dataLimite o dia após o qual a chave perde a validade.
     * @param sistema o grupo do sistema, como listado em SISTEMA.
     */
    public ChaveAtivacaoDTO(String cpfCnpj, Date dataLimite, String sistema) {
        this.cpfCnpj = cpfCnpj;
        this.dataLimite = dataLimite;
        this.sistema = sistema;
    }

    /**
     * @return o texto da chave: CPF ou CNPJ, data limite (yyyyMMdd) e grupo do sistema, no layout
     *         lido por InterpretadorChaveAtivaco.
     */
    @Override
    public String toString() {
        // The fields are joined with no separators, e.g. "12345678000195" + "20271231" + group.
        // The date format is created per call because SimpleDateFormat is not thread-safe.
        return cpfCnpj + new SimpleDateFormat("yyyyMMdd").format(dataLimite) + sistema;
    }

}
