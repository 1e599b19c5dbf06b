package br.com.zenmeren.util;

/**
 * Um CPF ou CNPJ. Dois objetos do mesmo número são iguais, com ou sem máscara.
 */
public class UCpfCnpj {

    private final String noMask;

    public UCpfCnpj(String cpfCnpj) {
        // Keeps digits only, e.g. "98.765.432/0001-10" becomes "98765432000110". Equality and hash
        // use this value alone.
        this.noMask = cpfCnpj.replaceAll("\\D", "");
    }

    /**
     * @return apenas os dígitos do CPF ou CNPJ, sem máscara.
     */
    public String getNoMask() {
        return noMask;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof UCpfCnpj && noMask.equals(((UCpfCnpj) obj).noMask);
    }

    @Override
    public int hashCode() {
        return noMask.hashCode();
    }

}
