package br.com.zenmeren.geradorchaveativacao;

import br.com.zenmeren.util.UCpfCnpj;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MatrizAtivacao {

    /**
     * Mapa que armazena as chaves de ativação indexadas pelo CPF ou CNPJ. Este é o mapa principal que
     * contém todas as chaves de ativacao.
     */
    private Map<UCpfCnpj, Date> mapaAtivacao = new HashMap<>();

    /**
     * Mapa que armazena, para cada sistema, as datas limite das chaves de ativação indexadas pelo CPF
     * ou CNPJ.
     */
    private Map<String, Map<UCpfCnpj, Date>> mapaAtivacaoSistemas = new HashMap<>();

    private static MatrizAtivacao instance;

    public static final String CHAVE = "oobj-nfe" + "_" + "MatrizAtivacao";

    /**
     * Lazily created singleton; synchronized so concurrent callers share one instance.
     */
    public static synchronized MatrizAtivacao getInstance() {
        if (instance == null) {
            instance = new MatrizAtivacao();
        }
        return instance;
    }

    /**
     * Se houver uma data de exiração definida para esta cnpj ou cpf retorna esta data, senão retorna
     * NULL.
     */
    public synchronized Date getDataLimite(UCpfCnpj cnpj) {
        return mapaAtivacao.get(cnpj);
    }

    /**
     * With a null system this falls back to the main map, which keeps only the last key set for
     * each CPF or CNPJ.
     */
    public synchronized Date getDataLimite(UCpfCnpj cnpj, SISTEMA sistema) {
        if (sistema == null) {
            return getDataLimite(cnpj);
        }

        Date dataLimite = null;
        
        for (String grupo : sistema.getGrupos()) {
            Map<UCpfCnpj, Date> map = mapaAtivacaoSistemas.get(grupo);
            
            if (map != null) {
                Date date = map.get(cnpj);

                // Keeps the latest date among the system's groups. A null date only replaces a
                // null result, so a missing entry never hides a date already found.
                if (dataLimite == null || (date != null && date.after(dataLimite))) {
                    dataLimite = date;
                }
            }
        }

        return dataLimite;
    }

    /**
     * Both maps are overwritten for the same CPF or CNPJ, so a later key replaces an earlier one
     * even if it expires sooner.
     */
    public synchronized void setChaveAtivacao(ChaveAtivacao cv) {
        // Inserir no mapa principal
        this.mapaAtivacao.put(cv.getCnpjCpf(), cv.getDataLimite());

        // Inserir no mapa do sistema
        Map<UCpfCnpj, Date> mapSistema = this.mapaAtivacaoSistemas.computeIfAbsent(cv.getSistema(),
                k -> new HashMap<>());
        mapSistema.put(cv.getCnpjCpf(), cv.getDataLimite());
    }

}
