package entidades;

/**
 * A change recorded on the server for one table: the changed row's id (and a second key part,
 * id2, for tables keyed by two ids) and the operation. Only "DELETE" is treated apart.
 */
public class LogMobile implements Comparable<LogMobile> {

    private int id;

    private int id2;

    private String operacao;

    public int getId() {
        return id;
    }

    public int getId2() {
        return id2;
    }

    public String getOperacao() {
        return operacao;
    }

    /**
     * Orders by id, then id2. Collections.sort is stable, so entries of the same row keep the
     * order the server sent them in.
     */
    @Override
    public int compareTo(LogMobile outro) {
        if (id != outro.id) {
            return id < outro.id ? -1 : 1;
        }
        if (id2 != outro.id2) {
            return id2 < outro.id2 ? -1 : 1;
        }
        return 0;
    }
}
