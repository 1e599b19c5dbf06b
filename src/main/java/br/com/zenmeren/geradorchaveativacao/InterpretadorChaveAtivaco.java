/*
 * Fills a ChaveAtivacao from decrypted key text; text that does not fully match leaves the object
 * unchanged.
 */
package br.com.zenmeren.geradorchaveativacao;

import br.com.zenmeren.util.Data;
import br.com.zenmeren.util.UCpfCnpj;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class InterpretadorChaveAtivaco {

    /**
     * Document digits, then an eight-digit date, then eight non-digits; 22 leading digits split as
     * 14 and 8.
     */
    private static final Pattern PATTERN = Pattern.compile("(\\d{11,14})(\\d{8})(\\D{8})");

    private static final int GROUP_CPF_CNPJ = 1;

    private static final int GROUP_DATA = 2;

    private static final int GROUP_ID_SISTEMA = 3;

    private InterpretadorChaveAtivaco() {
    }

    static ChaveAtivacao preencherChaveAtivacao(String chaveDecriptada, ChaveAtivacao chaveAtivacao) {
        Matcher matcher = PATTERN.matcher(chaveDecriptada);
        if (matcher.matches()) {
            chaveAtivacao.setCnpjCpf(new UCpfCnpj(matcher.group(GROUP_CPF_CNPJ)));
            // Adding 235959 makes the limit the last second of that date, e.g. 20301231 becomes
            // 2030-12-31 23:59:59.
            chaveAtivacao.setDataLimite(
                    Data.toDate(matcher.group(GROUP_DATA) + "235959", "yyyyMMddHHmmss"));
            chaveAtivacao.setSistema(matcher.group(GROUP_ID_SISTEMA));
        }

        return chaveAtivacao;
    }


}
