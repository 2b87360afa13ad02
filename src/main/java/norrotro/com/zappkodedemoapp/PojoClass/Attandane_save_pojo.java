package norrotro.com.zappkodedemoapp.PojoClass;

/**
 * The answer type of ApiInterfce.ATTANDANE_SAVE_POJO_CALL; no field of it is read.
 */
public class Attandane_save_pojo {
}
