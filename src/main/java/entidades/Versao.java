package entidades;

/**
 * Version of the installed app (versionName of the package), compared with the
 * web service's version.
 */
public class Versao {

    private String versaoMobile;

    private String versaoWebService;

    public String getVersaoMobile() {
        return versaoMobile;
    }

    public void setVersaoMobile(String versaoMobile) {
        this.versaoMobile = versaoMobile;
    }

    public String getVersaoWebService() {
        return versaoWebService;
    }

    public void setVersaoWebService(String versaoWebService) {
        this.versaoWebService = versaoWebService;
    }
}
