import br.com.zenmeren.chaveativacao.ChaveAtivacaoDTO;
import br.com.zenmeren.geradorchaveativacao.ChaveAtivacao;
import br.com.zenmeren.geradorchaveativacao.GerenciadorChave;
import br.com.zenmeren.geradorchaveativacao.SISTEMA;
import br.com.zenmeren.geradorchaveativacao.exception.ChavePrivadaNaoEncontradaException;
import br.com.zenmeren.geradorchaveativacao.impl.EncriptadorImpl;
import br.com.zenmeren.util.Data;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * Exemplo de chamador da biblioteca: gera uma chave de ativação com a chave privada lida de um
 * arquivo e diz se ChaveAtivacao a aceita.
 * 
 * Argumentos: arquivo da chave privada (PKCS#8, DER), CPF ou CNPJ, data limite (yyyyMMdd) e nome do
 * SISTEMA.
 */
public class Exemplo {

    public static void main(String[] args) {
        // The key file is read only when the encryptor calls this lambda. Read or parse failures
        // are rethrown as ChavePrivadaNaoEncontradaException, carrying the path.
        GerenciadorChave gerenciadorChave = () -> {
            try {
                byte[] chave = Files.readAllBytes(Paths.get(args[0]));
                return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(chave));
            } catch (IOException | GeneralSecurityException e) {
                throw new ChavePrivadaNaoEncontradaException("Chave privada não lida de " + args[0], e);
            }
        };
        // An unknown system name makes SISTEMA.valueOf throw IllegalArgumentException, and a
        // malformed date makes Data.toDate throw RuntimeException. Only the first group of the
        // system goes into the key.
        ChaveAtivacaoDTO dto = new ChaveAtivacaoDTO(args[1], Data.toDate(args[2], "yyyyMMdd"),
                SISTEMA.valueOf(args[3]).getGrupos()[0]);

        String chaveAtivacao = new EncriptadorImpl(gerenciadorChave).encriptar(dto);
        System.out.println(chaveAtivacao);
        // Prints true or false, whether or not ChaveAtivacao accepts the key just printed.
        System.out.println(ChaveAtivacao.isChaveValidacaoValida(chaveAtivacao));
    }

}
