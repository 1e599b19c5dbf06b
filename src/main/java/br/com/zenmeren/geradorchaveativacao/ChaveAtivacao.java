package br.com.zenmeren.geradorchaveativacao;

import br.com.zenmeren.util.Cripto;
import br.com.zenmeren.util.UCpfCnpj;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;
import java.util.Date;

/**
 * Representa uma chave de ativação que possui os seguintes itens:
 * 
 * - CPF ou CNPJ para validação;
 * 
 * - Data limite de validade (ANO/MES/DIA/HORA/MINUTO/SEGUNDO);
 * 
 * - ID do sistema para o qual a chave foi emitida;
 * 
 * A chave encriptada é decriptada através da chave pública, permitindo validar a chave de ativação e
 * aceitar ou não sua aplicação.
 * 
 * O identificador de sistema corresponde a um grupo, de modo que esta chave pode ser usada em mais de
 * um sistema.
 */
public class ChaveAtivacao {

    private UCpfCnpj cnpjCpf;

    private Date dataLimite;

    private String sistema;

    private static RSAPublicKey puk;

    private static Cripto cripto;

    static {
        try {
            KeyFactory keyf = KeyFactory.getInstance("RSA");
            // The modulus and the exponent are written in base 36; the parsed numbers, not the
            // string lengths, make up the key.
            RSAPublicKeySpec puks = new RSAPublicKeySpec(
                    new BigInteger(
                            "not4hi5ph6t8wsisplhgyctky2nj9kbjah0ei4u8lrz3gyxfdurht90h2crgel9njig9iuci9qpw796bbie8jpknizlj5ca7kzjyrmacet43uyhnwceyvbngqas6z2opssnq1gfqcop8q4wjxbczfjhfohf0degcumzcogz0e98bklwxhgsggweqelawy9w5mhmcdp",
                            36),
                    new BigInteger("1ekh", 36));
            puk = (RSAPublicKey) keyf.generatePublic(puks);
            cripto = new Cripto();
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            // A failure here leaves the class unusable, since puk and cripto are both needed by
            // fromChaveEncriptada.
            throw new RuntimeException(e);
        }
    }

    private ChaveAtivacao() {
        super();
    }

    /**
     * Fields stay null when the decrypted text does not match the expected layout; no exception is
     * raised for that case.
     */
    static ChaveAtivacao fromChaveDecriptada(String chaveDecriptada) {
        return InterpretadorChaveAtivaco.preencherChaveAtivacao(chaveDecriptada,
                new ChaveAtivacao());
    }

    /**
     * The key is decrypted with the public key, so only text produced with the matching private
     * key is expected to decrypt.
     */
    public static ChaveAtivacao fromChaveEncriptada(String chaveEncriptada) {
        return fromChaveDecriptada(cripto.decriptar(chaveEncriptada, puk));
    }

    /**
     * @return o CPF ou CNPJ para validação.
     */
    public UCpfCnpj getCnpjCpf() {
        return cnpjCpf;
    }

    public void setCnpjCpf(UCpfCnpj cnpjCpf) {
        this.cnpjCpf = cnpjCpf;
    }

    /**
     * @return the dataLimite a data após a qual a chave perde a validade.
     */
    public Date getDataLimite() {
        return dataLimite;
    }

    public void setDataLimite(Date dataLimite) {
        this.dataLimite = dataLimite;
    }

    public String getSistema() {
        return sistema;
    }

    public void setSistema(String sistema) {
        this.sistema = sistema;
    }

    /**
     * True only if the group stored in this key lists the given system; a null group yields false.
     */
    public boolean autorizaSistema(SISTEMA sistema) {
        return SISTEMA.isSistemaInGrupo(sistema, getSistema());
    }

    /**
     * @return true se a chave de validação pode ser decriptada e interpretada, false caso contrário.
     */
    public static boolean isChaveValidacaoValida(String chaveEncriptada) {
        // Reading getDataLimite alone never throws, so this returns false only when decryption or
        // parsing throws; a non-matching layout still returns true.
        try {
            fromChaveEncriptada(chaveEncriptada).getDataLimite();
            return true;
        } catch (Exception re) {
            return false;
        }
    }

    public static boolean isChaveValidacaoValidaParaCnpj(String chaveEncriptada, String cnpj) {
        // Throws NullPointerException when the decrypted text did not match the layout, because
        // getCnpjCpf is then null.
        return fromChaveEncriptada(chaveEncriptada).getCnpjCpf().getNoMask().equals(cnpj);
    }

}
