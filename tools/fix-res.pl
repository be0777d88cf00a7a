#!/usr/bin/perl
# fix-res.pl <res-dir> <framework-names.txt>: rewrite (in place) res that only aapt2 takes into aapt1 form
use strict; use warnings; use File::Find;
my ($res, $names) = @ARGV; my (%fw, @files, %macro);
open my $k, '<', $names or die "$names: $!"; while (<$k>) { chomp; $fw{$_} = 1; }
find(sub { push @files, $File::Find::name if /\.xml$/ && -f }, $res);
my $slurp = sub { open my $in, '<', $_[0] or die; local $/; <$in> };
for my $f (grep { m{/values[^/]*/[^/]+$} } @files) {          # <macro> (aapt2 only): collect
  my $s = $slurp->($f); $macro{$1} = $2 while $s =~ m{<macro\s+name="([^"]+)"\s*>(.*?)</macro>}gs; }
for my $f (@files) {
  my $s = $slurp->($f); my $o = $s; my $values = $f =~ m{/values[^/]*/[^/]+$};
  $s =~ s{<macro\s+name="[^"]+"\s*>.*?</macro>\s*}{}gs;       # ... and inline them
  for (1..5) { last unless $s =~ s{\@macro/([\w.]+)}{exists $macro{$1} ? $macro{$1} : "\@macro/$1"}ge; }
  $s =~ s{<id\s+name="([^"]+)"\s*(?:/>|>\s*</id>)}{<item type="id" name="$1"/>}g;   # <id> tag
  $s =~ s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*/>}{<attr name="$1"/>}g; # format on android: attr
  $s =~ s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"\s*/>}{<attr name="$1"/>}g;
  $s =~ s{<dimen\s+name="([^"]+)"\s*>\s*([-0-9.]+%p?)\s*</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
  $s =~ s{"\@id/}{"\@+id/}g unless $values;                     # forward id references
  # framework resources newer than framework-res.apk (API 29): lStar, system_* colors, ...
  $s =~ s{\s+android:(\w+)="[^"]*"}{$fw{"attr $1"} ? $& : ''}ge;                    # xml attribute: drop
  $s =~ s{<item\s+name="android:(\w+)"\s*>[^<]*</item>\s*}{$fw{"attr $1"} ? $& : ''}ge; # style item: drop
  $s =~ s{<attr\s+name="android:(\w+)"\s*/>}{$fw{"attr $1"} ? $& : "<attr name=\"fwstub_$1\"/>"}ge; # styleable: stub
  $s =~ s{\@android:color/(\w+)}{$fw{"color $1"} ? $& : '#FF808080'}ge;
  if ($s ne $o) { open my $out, '>', $f or die; print $out $s; close $out; }
}
