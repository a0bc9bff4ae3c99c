package unnamed;

public class AlbumTag extends nse {

    public AlbumTag(){
        // The name must stay exactly "©alb", including the non-ASCII © character.
        super("©alb");
    }
}
