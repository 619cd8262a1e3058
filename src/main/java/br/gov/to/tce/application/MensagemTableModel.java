/*
 * Presents a list of Mensagem objects as a read-only three-column Swing table of type, file and
 * content. Each mutating method changes the list first and then fires the matching table event, so
 * attached views repaint only the affected rows.
 */
package br.gov.to.tce.application;

import br.gov.to.tce.model.Mensagem;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Model para gerenciar os dados da tabela de mensagens
 *
 */
public class MensagemTableModel extends AbstractTableModel{

	private static final long serialVersionUID = 1L;

	private List<Mensagem> linhas;
	
	private String[] colunas = {
			"Tipo",
			"Arquivo",
			"Mensagem"
    };
	
	public MensagemTableModel() {
		linhas = new ArrayList<>();
	}
	
	public MensagemTableModel(List<Mensagem> listaMensagem) {
        // Copies the given list, so later changes to the caller's list do not reach the table; a
        // null list throws.
        linhas = new ArrayList<>(listaMensagem);
	}

	/**
	 * Returns the internal list itself; changes made through it fire no table events, so call
	 * atualizaTable afterward.
	 */
	public List<Mensagem> getData() {
		return this.linhas;
	}

	@Override
	public int getColumnCount() {
		return colunas.length;
	}
	
	@Override
	public int getRowCount() {
		return linhas.size();
	}

	@Override
	public String getColumnName(int columnIndex) {
		return colunas[columnIndex];
	}
	
	@Override
	public Class<?> getColumnClass(int columnIndex) {
        return String.class;
    }
	
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		Mensagem mensagem = linhas.get(rowIndex);

		switch (columnIndex) {
		case 0:
			return mensagem.getTipo();
		case 1:
			return mensagem.getArquivo();
		case 2:
			return mensagem.getConteudo();
		default:
			throw new IndexOutOfBoundsException("columnIndex out of bounds");
		}
	}
	
	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		Mensagem mensagem = linhas.get(rowIndex);
		switch(columnIndex)
		{
			case 0:
				// Converts the cell text back to a type through Mensagem.getTipoPorString; a null
				// value throws here.
				mensagem.setTipo(Mensagem.getTipoPorString(aValue.toString()));
				break;
			case 1:
				mensagem.setArquivo(aValue.toString());
				break;
			case 2:
				mensagem.setConteudo(aValue.toString());
				
				break;
			default:
				
				break;
		}
		// Fires even for an unknown column, where nothing changed.
		fireTableCellUpdated(rowIndex, columnIndex);
	}
	
	@Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }
	
	public Mensagem getMensagem(int indiceLinha) {
        return linhas.get(indiceLinha);
    }

	public void addMensagem(Mensagem m) {
		linhas.add(m);
        fireTableRowsInserted(getRowCount()-1, getRowCount()-1);
    }
	
	public void atualizaTable() {
		 fireTableDataChanged();
	} 

    public void removeMensagem(int indiceLinha) {
        linhas.remove(indiceLinha);
        fireTableRowsDeleted(indiceLinha, indiceLinha);
    }
    
    public void addListaDeMensagem(List<Mensagem> mensagens) {
    	int tamanhoAntigo = this.getRowCount();
    	
    	this.linhas.addAll(mensagens);

    	// The inserted range runs from the old size to the new last index: with 3 rows and 2
    	// added, rows 3 to 4.
    	fireTableRowsInserted(tamanhoAntigo, getRowCount()-1);
    }

	public void limparDados() {
		this.linhas.clear();

		this.fireTableDataChanged();
	}


	public boolean isEmpty() {
		return this.linhas.isEmpty();
	}
	

}
