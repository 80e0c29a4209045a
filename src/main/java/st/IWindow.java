package st;

public interface IWindow {
	public void toDo();
}
