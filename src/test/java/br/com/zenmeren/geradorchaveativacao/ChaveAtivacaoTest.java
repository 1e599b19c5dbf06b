/*
 * Tests that a DTO encrypted by EncriptadorImpl, with the private key supplied by a
 * GerenciadorChave lambda, decrypts with Cripto and parses back to the same data. It then feeds
 * fromChaveDecriptada plain text to check the layout of digits, yyyyMMdd date and group, and how a
 * group maps to SISTEMA values. One RSA pair, made once before any test, is shared by all.
 */
package br.com.zenmeren.geradorchaveativacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import br.com.zenmeren.chaveativacao.ChaveAtivacaoDTO;
import br.com.zenmeren.geradorchaveativacao.exception.ChavePrivadaNaoEncontradaException;
import br.com.zenmeren.geradorchaveativacao.impl.EncriptadorImpl;
import br.com.zenmeren.util.Cripto;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.GregorianCalendar;

import org.junit.BeforeClass;
import org.junit.Test;

public class ChaveAtivacaoTest {

    private static final String CNPJ = "12345678000195";

    private static final String GRUPO = SISTEMA.ARMAZEM.getGrupos()[0];

    private static KeyPair par;

    @BeforeClass
    public static void gerarPar() throws NoSuchAlgorithmException {
        KeyPairGenerator gerador = KeyPairGenerator.getInstance("RSA");
        gerador.initialize(1024);
        par = gerador.generateKeyPair();
    }

    private static String gerarChave(GerenciadorChave gerenciadorChave) {
        ChaveAtivacaoDTO dto = new ChaveAtivacaoDTO(CNPJ,
                new GregorianCalendar(2027, 11, 31).getTime(), GRUPO);
        return new EncriptadorImpl(gerenciadorChave).encriptar(dto);
    }

    @Test
    public void chaveGeradaDevolveOsDadosDoDto() {
        String chaveDecriptada = new Cripto().decriptar(gerarChave(() -> par.getPrivate()),
                par.getPublic());
        ChaveAtivacao chave = ChaveAtivacao.fromChaveDecriptada(chaveDecriptada);

        assertEquals(CNPJ, chave.getCnpjCpf().getNoMask());
        // The parsed limit is expected at 23:59:59 of the limit day, not at the midnight the DTO
        // carried.
        assertEquals(new GregorianCalendar(2027, 11, 31, 23, 59, 59).getTime(),
                chave.getDataLimite());
        assertEquals(GRUPO, chave.getSistema());
    }

    @Test
    public void semChavePrivadaNaoGeraChave() {
        // A manager that throws makes encriptar return null instead of propagating the exception.
        assertNull(gerarChave(() -> {
            throw new ChavePrivadaNaoEncontradaException("sem chave");
        }));
    }

    @Test
    public void chaveDeOutraChavePrivadaNaoEValida() {
        String chave = gerarChave(() -> par.getPrivate());

        // A key signed by this test's own pair is rejected, and so is text that is not Base64.
        assertFalse(ChaveAtivacao.isChaveValidacaoValida(chave));
        assertFalse(ChaveAtivacao.isChaveValidacaoValida("isto nao e uma chave"));
        // The CNPJ-bound check is expected to throw on that same key rather than return false.
        assertThrows(RuntimeException.class,
                () -> ChaveAtivacao.isChaveValidacaoValidaParaCnpj(chave, CNPJ));
    }

    @Test
    public void textoForaDoLayoutDeixaCamposNulos() {
        // Putting the group first breaks the expected order, so every field stays null and no
        // system is authorized.
        ChaveAtivacao chave = ChaveAtivacao.fromChaveDecriptada(GRUPO + CNPJ + "20271231");

        assertNull(chave.getCnpjCpf());
        assertNull(chave.getDataLimite());
        assertNull(chave.getSistema());
        assertFalse(chave.autorizaSistema(SISTEMA.ARMAZEM));
    }

    @Test
    public void cpfDeOnzeDigitosELido() {
        // An 11-digit CPF in place of the 14-digit CNPJ still splits correctly.
        ChaveAtivacao chave = ChaveAtivacao.fromChaveDecriptada("12345678901" + "20271231" + GRUPO);

        assertEquals("12345678901", chave.getCnpjCpf().getNoMask());
        assertEquals(GRUPO, chave.getSistema());
    }

    @Test
    public void grupoAutorizaApenasOsSistemasQueOListam() {
        ChaveAtivacao chave = ChaveAtivacao.fromChaveDecriptada(CNPJ + "20271231" + GRUPO);

        for (SISTEMA sistema : SISTEMA.values()) {
            // A SISTEMA should authorize the key exactly when its getGrupos lists the group, and
            // getSistemasFromGrupo should agree case by case.
            boolean listado = Arrays.asList(sistema.getGrupos()).contains(GRUPO);
            assertEquals(sistema.name(), listado, chave.autorizaSistema(sistema));
            assertEquals(listado,
                    Arrays.asList(SISTEMA.getSistemasFromGrupo(GRUPO)).contains(sistema));
        }
        assertTrue(chave.autorizaSistema(SISTEMA.ARMAZEM));
        assertFalse(chave.autorizaSistema(SISTEMA.PORTAL_COMPARTILHAMENTO));
    }

    @Test
    public void grupoDesconhecidoNaoAutorizaNenhumSistema() {
        // An unknown group yields an empty array, not null, and no system accepts it.
        ChaveAtivacao chave = ChaveAtivacao.fromChaveDecriptada(CNPJ + "20271231" + "xxxxxxxx");

        assertEquals(0, SISTEMA.getSistemasFromGrupo("xxxxxxxx").length);
        for (SISTEMA sistema : SISTEMA.values()) {
            assertFalse(chave.autorizaSistema(sistema));
        }
    }

}
