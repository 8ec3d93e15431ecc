package entidades;

/**
 * A product image fetched from the web service: the file name and its bytes.
 */
public class ImagemSeven {

    private String name;

    private byte[] image;

    public void setName(String name) {
        this.name = name;
    }

    public byte[] getImage() {
        return image;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }
}
