package app.ui.dokumen;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import app.verification.credential.UserModel;
import resident.document.DocumentModel;
import resident.document.ResidentDocumentModel;

/**
 * Holds the document types, the user and the selected document, shared between the document
 * screens.
 */
public final class DocumentViewModel extends ViewModel {
    public List<DocumentModel> documentTypes;
    public UserModel user;
    public ResidentDocumentModel selectedDocument;

    public final void setUser(UserModel user) {
        this.user = user;
    }

    public final void setSelectedDocument(ResidentDocumentModel selectedDocument) {
        this.selectedDocument = selectedDocument;
    }

    public final ResidentDocumentModel getSelectedDocument() {
        return selectedDocument;
    }

    public final List<DocumentModel> getDocumentTypes() {
        return documentTypes;
    }

    public final UserModel getUser() {
        return user;
    }

    public DocumentViewModel() {
        // documentTypes starts as an empty list rather than null.
        this.documentTypes = new ArrayList<>();
    }
}
