package app.ui.dokumen;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import app.verification.credential.UserModel;
import resident.document.DocumentModel;
import resident.document.ResidentDocumentModel;

/**
 * Holds the document list, the user and the selected document, shared between the document
 * screens.
 */
public final class DocumentViewModel extends ViewModel {
    public List<DocumentModel> documents;
    public UserModel item;
    public ResidentDocumentModel selectedDocument;

    public final void setItem(UserModel item) {
        this.item = item;
    }

    public final void setSelectedDocument(ResidentDocumentModel selectedDocument) {
        this.selectedDocument = selectedDocument;
    }

    public final ResidentDocumentModel getSelectedDocument() {
        return selectedDocument;
    }

    public final List<DocumentModel> getDocuments() {
        return documents;
    }

    public final UserModel getItem() {
        return item;
    }

    public DocumentViewModel() {
        // The first list is discarded. documents starts as an empty list rather than null.
        new ArrayList<>();
        this.documents = new ArrayList<>();
    }
}
