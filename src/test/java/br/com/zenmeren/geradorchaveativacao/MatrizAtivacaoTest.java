/*
 * Tests which limit date MatrizAtivacao returns for a CPF or CNPJ, with or without a system, after
 * parsed keys are registered. Each test registers a different number, so their entries do not
 * overlap.
 */
package br.com.zenmeren.geradorchaveativacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import br.com.zenmeren.util.UCpfCnpj;

import org.junit.Test;

public class MatrizAtivacaoTest {

    private static final String GRUPO = SISTEMA.ARMAZEM.getGrupos()[0];

    private final MatrizAtivacao matriz = MatrizAtivacao.getInstance();

    @Test
    public void dataLimiteEAchadaPeloNumeroEPeloSistema() {
        ChaveAtivacao chave = ChaveAtivacao.fromChaveDecriptada("98765432000110" + "20280630" + GRUPO);
        matriz.setChaveAtivacao(chave);
        UCpfCnpj cnpj = new UCpfCnpj("98765432000110");

        // The masked form finds the entry because UCpfCnpj compares digits only; a system whose
        // groups omit GRUPO gets null, and a null system applies no filter.
        assertEquals(chave.getDataLimite(), matriz.getDataLimite(new UCpfCnpj("98.765.432/0001-10")));
        assertEquals(chave.getDataLimite(), matriz.getDataLimite(cnpj, SISTEMA.ARMAZEM));
        assertNull(matriz.getDataLimite(cnpj, SISTEMA.PORTAL_COMPARTILHAMENTO));
        assertEquals(chave.getDataLimite(), matriz.getDataLimite(cnpj, null));
    }

    @Test
    public void chavePosteriorSubstituiAAnterior() {
        matriz.setChaveAtivacao(ChaveAtivacao.fromChaveDecriptada("11122233344" + "20290101" + GRUPO));
        ChaveAtivacao posterior = ChaveAtivacao.fromChaveDecriptada("11122233344" + "20270101" + GRUPO);
        // The second key replaces the first for the same number even though its 2027 date is
        // earlier than 2029.
        matriz.setChaveAtivacao(posterior);
        UCpfCnpj cpf = new UCpfCnpj("11122233344");

        assertEquals(posterior.getDataLimite(), matriz.getDataLimite(cpf));
        assertEquals(posterior.getDataLimite(), matriz.getDataLimite(cpf, SISTEMA.ARMAZEM));
    }

    @Test
    public void sistemaFicaComADataMaisTardeEntreSeusGrupos() {
        SISTEMA sistema = SISTEMA.RECEBE_CTE;
        ChaveAtivacao tardia = ChaveAtivacao.fromChaveDecriptada("55566677788" + "20300101" + sistema.getGrupos()[0]);
        matriz.setChaveAtivacao(tardia);
        ChaveAtivacao cedo = ChaveAtivacao.fromChaveDecriptada("55566677788" + "20260101" + sistema.getGrupos()[0]);
        // Switching to RECEBE_CTE's second group gives one number two groups of that system; the
        // lookup returns the 2030 date although the 2026 key came last.
        cedo.setSistema(sistema.getGrupos()[1]);
        matriz.setChaveAtivacao(cedo);

        assertEquals(tardia.getDataLimite(), matriz.getDataLimite(new UCpfCnpj("55566677788"), sistema));
    }

}
