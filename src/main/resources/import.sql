insert into users (id, providerDbId) values ('asmith', 'P100');
insert into users (id, providerDbId) values ('bjones', 'P100');
insert into users (id, providerDbId) values ('cdavis', 'P200');
insert into Branch (id) values ('B01');
insert into Branch (id) values ('B02');
