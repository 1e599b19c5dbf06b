package br.com.zenmeren.geradorchaveativacao;

import java.util.ArrayList;

/**
 * Enum dos sistemas que podem ser autorizados por uma chave de ativação. Cada sistema pertence a um ou
 * mais grupos (identificadores em String case-sensitive); o grupo é o identificador de sistema
 * encriptado na chave de ativação.
 */
public enum SISTEMA {

    /**
     * A group string here must equal the 8-character identifier in a key exactly, case included.
     */
    ARMAZEM(new String[] { "oobj-nfe", "oobj-nfe-envio", "portal-compartilhamento" }),
    OOBJ_NFE_ENVIO(new String[] { "oobj-nfe", "oobj-nfe-envio" }),
    PORTAL_COMPARTILHAMENTO(new String[] { "portal-compartilhamento" }),
    RECEBE_CTE(new String[] { "oobj-nfe", "recebe", "recebe-cte" }),
    RECEBE_NFE(new String[] { "oobj-nfe", "recebe", "recebe-nfe" });

    private final String[] grupos;

    /**
     * Each system appears at most once, thanks to the break; an unknown group gives an empty
     * array.
     */
    public static SISTEMA[] getSistemasFromGrupo(String grupoSistema) {
        ArrayList<SISTEMA> sistemas = new ArrayList<>();

        for (SISTEMA sistema : SISTEMA.values()) {
            for (String grupo : sistema.grupos) {
                if (grupo.equals(grupoSistema)) {
                    sistemas.add(sistema);
                    break;
                }
            }
        }

        return sistemas.toArray(new SISTEMA[sistemas.size()]);
    }

    public static boolean isSistemaInGrupo(SISTEMA sistema, String grupo) {
        SISTEMA[] sistemas = SISTEMA.getSistemasFromGrupo(grupo);

        for (SISTEMA sis : sistemas) {
            if (sis == sistema) {
                return true;
            }
        }

        return false;
    }

    private SISTEMA(String[] grupos) {
        // Copied so the caller's array cannot change the enum's groups, but getGrupos hands out
        // the internal array itself.
        this.grupos = grupos.clone();
    }

    public String[] getGrupos() {
        return grupos;
    }

}
